/*
 * Part of the Grails stand-in: a small in-memory GORM (no database is here). save() keeps an
 * instance; the dynamic finder findByX(value) gives the first kept instance of the class whose
 * property x equals the value, or null.
 */
package grails.host

class Gorm {
    static final Map<Class, List> STORE = [:].withDefault { [] }

    static void enhance(Class... domains) {
        domains.each { Class c ->
            c.metaClass.save = { -> STORE[c] << delegate; delegate }
            c.metaClass.static.methodMissing = { String name, args ->
                if (!name.startsWith('findBy')) throw new MissingMethodException(name, c, args)
                String property = name[6].toLowerCase() + name.substring(7)
                STORE[c].find { it[property] == args[0] }
            }
        }
    }
}
