/*
 * Stand-in for Grails's GrailsPrintWriter (Grails is not served here): a PrintWriter whose
 * print of null writes nothing, and which can write into a buffer for a while (a tag body).
 */
package org.codehaus.groovy.grails.web.util

class GrailsPrintWriter extends PrintWriter {
    private final List<StringWriter> buffers = []
    private final Writer target

    GrailsPrintWriter(Writer target) {
        super(target)
        this.target = target
    }

    void print(Object value) {
        if (value != null) write(String.valueOf(value))
    }

    void write(String s) {
        buffers ? buffers[-1].write(s) : target.write(s)
    }

    /** What the closure writes, as a string. */
    String capture(Closure body) {
        buffers << new StringWriter()
        try {
            body?.call()
        } finally {
            return buffers.remove(buffers.size() - 1).toString()
        }
    }
}
