/*
 * Stand-in for jt400's CommandCall (no IBM i system is here): runs CHKOBJ against the data set of
 * IbmiHost; other commands fail.
 */
package com.ibm.as400.access

class CommandCall {
    private final AS400 system
    private final String command

    CommandCall(AS400 system, String command) {
        this.system = system
        this.command = command
    }

    boolean run() {
        system.connectService(AS400.COMMAND)
        IbmiHost.checkObject(command)
    }

    AS400Message[] getMessageList() { new AS400Message[0] }
}
