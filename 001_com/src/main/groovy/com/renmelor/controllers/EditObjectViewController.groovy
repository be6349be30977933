package com.renmelor.controllers

import com.renmelor.dbu.EditObject
import com.renmelor.dbu.datatypes.DbuFieldInfo
import com.renmelor.dbu.groovy.utilities.GroovyUtilities

import grails.converters.JSON

/**
 * Actions on the view of the open edit object.
 */
class EditObjectViewController {

	/**
	 * Puts the edit object in *ADD mode and renders its add-mode record: one [field name, input]
	 * pair per field, each with the field type's default value, and the status message.
	 */
	def setAddModeAsync() {
		EditObject editObject = session.getAttribute("editObject")
		editObject.setCfgMode("*ADD")
		Vector record = new Vector()
		record.add("0")
		for (DbuFieldInfo field : editObject.getFields()) {
			record.add(GroovyUtilities.getHexOffDefaultValue("", field.getType(), field))
		}
		editObject.getCurrentData().clear()
		editObject.getCurrentData().add(record)
		render([statusMessage: params.statusMessage,
			data: GroovyUtilities.getSingleModeHexOffJsonData(editObject)] as JSON)
	}
}
