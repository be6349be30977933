/*
 * Holds five string values describing a member; the constraints block is empty, so no field rules
 * are declared.
 */
package com.renmelor.dbu.tabs

class MembersView { 
	String member 			
	String numberOfRecords 	
	String dltRecords 			
	String dataSize 	
	String text 		
    static constraints = {
    }
}
