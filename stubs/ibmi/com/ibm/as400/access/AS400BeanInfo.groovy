/*
 * Part of the IBM i host stand-in: plain bean information for the AS400, CommandCall and
 * ProgramCall stand-ins, in place of
 * jt400's own, which describe the real classes.
 */
package com.ibm.as400.access

import java.beans.SimpleBeanInfo

class AS400BeanInfo extends SimpleBeanInfo {
}

/** Plain bean information for the CommandCall stand-in. */
class CommandCallBeanInfo extends SimpleBeanInfo {
}

/** Plain bean information for the ProgramCall stand-in. */
class ProgramCallBeanInfo extends SimpleBeanInfo {
}
