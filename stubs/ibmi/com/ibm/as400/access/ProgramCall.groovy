/*
 * Stand-in for jt400's ProgramCall (no IBM i system is here): runs the DBU programs of the program
 * library against the data set of IbmiHost, reading and writing their parameters as the calling
 * classes lay them out. DBU0080 answers SIGNON with the licence refusal NOAUTH and no sessions,
 * and every other op code with the refusal as its message.
 */
package com.ibm.as400.access

class ProgramCall {
    private final AS400 system
    private String program
    private ProgramParameter[] parms

    ProgramCall(AS400 system) {
        this.system = system
    }

    void setProgram(String program, ProgramParameter[] parms) {
        this.program = program
        this.parms = parms
    }

    void setTimeOut(int timeOut) {}

    AS400Message[] getMessageList() { new AS400Message[0] }

    private String input(int i) {
        byte[] bytes = parms[i].getInputData()
        ((String) new AS400Text(bytes.length, system).toObject(bytes)).trim()
    }

    private void output(int i, String value) {
        int length = parms[i].getOutputDataLength()
        parms[i].setOutputData(new AS400Text(length, system).toBytes(value.padRight(length).substring(0, length)))
    }

    boolean run() {
        system.connectService(AS400.COMMAND)
        def m = program =~ /^\/QSYS\.LIB\/([^.]+)\.LIB\/([^.]+)\.PGM$/
        if (!m.matches() || m.group(1) != IbmiHost.getProgramLibrary()) return false
        switch (m.group(2)) {
            case 'DBU0080':
                parms.eachWithIndex { p, i -> if (i < 14) output(i, input(i)) }
                if (input(9) == 'SIGNON') {
                    output(9, 'NOAUTH')
                    output(12, '0')
                } else {
                    output(11, IbmiHost.LICENCE_REFUSED)
                }
                output(14, '')
                return true
            case 'DBU0121':
                List libs = IbmiHost.libraries().findAll { input(0) in ['*ALL', it.@name] }
                output(2, '' + libs.size())
                output(3, libs.collect { it.@name.padRight(10) + 'PROD '.padRight(5) + it.@text.padRight(35) + ''.padRight(15) }.join(''))
                return true
            case 'DBU0120':
                String type = input(2) - '*'
                List objects = (IbmiHost.library(input(1))?.object ?: []).findAll {
                    (input(0) in ['*ALL', it.@name]) && (type in ['ALL', it.@type])
                }
                output(4, '' + objects.size())
                output(5, objects.collect { it.@name.padRight(10) + it.@type.padRight(6) + it.@attribute.padRight(10) + it.@text.padRight(50) }.join(''))
                return true
            case 'DBUC0078':
                output(2, IbmiHost.object(input(1), input(0), 'USRSPC')?.@attribute ?: '')
                return true
            default:
                return false
        }
    }
}
