/*
 * Holds five string values describing a record format; the constraints block is empty, so no field
 * rules are declared.
 */
package com.renmelor.dbu.tabs

class FormatsView { 
	String format  				
	String file
	String library
	String recordLength  		
	String numberOfFields  		
    static constraints = {
    }
}
