/*
 * Turns an edit object's current records and field metadata into Vectors of display strings and
 * HTML input markup, in a one-record layout (label and value pairs) or a table layout (one row per
 * record), each in a hex-off and a hex-on form. Every builder applies the same visibility rule
 * through hasSelectedField: if any field in the order array is marked 'X', only those fields show;
 * otherwise every field not marked 'O' shows. Rows follow one shape throughout: element 0 is the
 * record number and the field at metadata index i sits at element i + 1. The markup helpers share
 * getFieldLengthByType and getInputMask to size inputs and attach masks. The class also builds
 * default values for new records, compares and reassembles dash-separated context strings, and
 * maps object-type names to starred codes. The only shared state is the static logger.
 */
package com.renmelor.dbu.groovy.utilities

import com.renmelor.dbu.EditObject
import com.renmelor.dbu.datatypes.DbuDataTypeFactory
import com.renmelor.dbu.datatypes.DbuFieldInfo
import com.renmelor.dbu.datatypes.DbuMetaData

import java.math.BigDecimal
import java.sql.Time
import java.sql.Timestamp
import java.text.DateFormat
import java.text.SimpleDateFormat

import org.apache.commons.lang.StringEscapeUtils
import org.apache.commons.lang.StringUtils
import org.apache.log4j.Logger

/*
 * Utility class for Groovy Adapters
 */
class GroovyUtilities {


	public static final String SINGLE_MODE = "*SGL"
	public static final String MULTI_MODE = "*MLT"

	/**
	 * getCustomFieldData compares the edit object's hex mode with HEX_ON. This decides whether a
	 * row cell is read as an array whose first element is the text, or as a plain string.
	 */
	public static final String HEX_ON = "HEXON"
	public static final String HEX_OFF = "HEXOFF"

	/**
	 * Logs a debug line when a date or time default is built, and an error when
	 * getFieldLengthByType meets an unknown type code.
	 */
	private static Logger log = Logger.getLogger(GroovyUtilities.class)



	/**
	 * Removes the leading run of characters equal to charToStrip. Each character is compared as a
	 * one-character string, so a longer charToStrip never matches and the input comes back
	 * unchanged. For example, "0042" with "0" gives "42".
	 */
	public static String stripLeadingChar(String string, String charToStrip, boolean leaveLastChar) {
		String retVal = string
		StringBuffer sb = new StringBuffer(retVal)
		int i
		//count the leading characters to strip
		for (i=0; (i < sb.length() && ("" + sb.charAt(i)).equals(charToStrip)); i++) {
		}
		
		// When the whole string is the strip character and leaveLastChar is set, one character is
		// kept: "000" gives "0" instead of "". The i > 0 test keeps an empty input empty.
		if (leaveLastChar && i == sb.length() && i > 0) {
			i--
		} 
		retVal = new String(sb.substring(i))
		
		return retVal
	}

	/*
	 * Trims the input, then pads it on the left with padChar up to len.
	 */
	public static String padLeft(String string, String padChar, int len) {
		// Trimmed input that is already len long or longer is returned as is, never cut. A padChar
		// longer than one character is appended once per missing position, so the result can
		// exceed len. For example, " 7" with "0" and 3 gives "007".
		String retVal = string.trim()
		int length = len - retVal.length()
		if ( length > 0) {
			StringBuffer sb = new StringBuffer()
			for (int i=0; i < length; i++) {
				sb.append(padChar)
			}
			sb.append(retVal)
			retVal = new String(sb)
		}
		return retVal
	}

	/*
	 * Pads on the right with padChar up to len; null or empty input counts as "".
	 */
	public static String padRight(String string, String padChar, int len, boolean trim=false) {
		String retVal
		if(string == null) {
			retVal = ""
		} else {
			retVal = string
		}
		if(trim) {
			retVal = retVal.trim()
		}
		// No truncation is done here either. getCustomFieldData relies on this method to widen
		// each field's data to its full declared size before cutting by position. For example,
		// "AB" with ' ' and 5 gives "AB   ".
		int length = len - retVal.length()
		if ( length > 0 ) {
			StringBuffer sb = new StringBuffer(retVal)
			for (int i=0; i < length; i++) {
				sb.append(padChar)
			}
			retVal = new String(sb)
		}
		return retVal
	}

	/*
	 * compare two eo contexts, ignoring the leading system part.
	 */
	public static boolean hasEoContextDiff(String context1, String context2) {
		// Only parts 1 to 5 of each context take part in the comparison. For example,
		// "S1-a-b-c-d-e" and "S2-a-b-c-d-e" are reported as having no difference.
		boolean result = false
		String context1Clean = cleanEoContext(context1)
		String context2Clean = cleanEoContext(context2)
		if(context1Clean != context2Clean) {
			result = true
		}

		return result
	}

	/*
	 * rebuild the eo context from its parts 1 to 5, dropping the leading system part.
	 */
	public static String cleanEoContext(String eoContext) {

		// StringUtils.split treats adjacent dashes as one separator and drops empty tokens. A
		// context with fewer than six parts therefore fails with an index error, and parts after
		// the sixth are ignored.
		String[] contextArr = StringUtils.split(eoContext, '-')
		return contextArr[1] + "-" + contextArr[2] + "-" + contextArr[3] + "-" + contextArr[4] + "-" + contextArr[5]

	}

	/**
	 * Rejoins parts 0 to 4 with dashes, so anything from the sixth part onward is dropped. For
	 * example, "S-h-LIB-T-F-M" gives "S-h-LIB-T-F". Fewer than five parts raise an index error.
	 */
	public static String getEoSysLibTypeFile(String eoContext) {

		String[] contextArr = StringUtils.split(eoContext, '-')
		String system = contextArr[0]
		String as400Ip = contextArr[1]
		String lib = contextArr[2]
		String type = contextArr[3]
		String file = contextArr[4]
		return system + "-" + as400Ip + "-" + lib + "-" + type + "-" + file

	}

	/**
	 * Returns true as soon as one field referenced by the order array has select 'X'; an empty
	 * order array gives false. The result switches every builder between showing only 'X' fields
	 * and showing all non-'O' fields.
	 */
	private static boolean hasSelectedField(Vector fieldList, int ... orderArray){
		boolean hasSelectedField = false 
		for ( int jsonIndex = 0 ; jsonIndex < orderArray.length; jsonIndex++ ) {
			int orderIndex = orderArray[jsonIndex]
			DbuFieldInfo dbuFieldInfo = fieldList.get(orderIndex)
			if(dbuFieldInfo.getSelect() == 'X') {
				hasSelectedField = true
				break
			}
		}
		return hasSelectedField
	}

	/**
	 * Uses page scope and the first record of the current data.
	 */
	public static Vector getSingleModeHexOffJsonData(EditObject editObject) {
		return getSingleModeHexOffJsonData(editObject, "page", 0)
	}

	/**
	 * With scope "modal" the modal edit flag decides editability; any other scope uses the page
	 * flag. Each visible field, in display order, yields a Vector of its label and its value. A
	 * field gets input markup in add mode, or in edit mode when it is not protected. Otherwise its
	 * value is HTML-escaped, with spaces turned into &nbsp; so column alignment survives
	 * rendering.
	 */
	public static Vector getSingleModeHexOffJsonData(EditObject editObject, String scope, int recordIndex) {
		boolean editMode = (scope == "modal") ? editObject.getModalEditMode() : editObject.getEditMode()
		boolean addMode = editObject.getAddMode()
		Vector recordData = editObject.getCurrentData().get(recordIndex)
		Vector fieldList = editObject.getFields()
		int[] orderArray = editObject.getOrderArray()
		boolean hasSelectedField = hasSelectedField(fieldList, orderArray)
		Vector jsonData = new Vector()
		for ( int jsonIndex = 0 ; jsonIndex < orderArray.length; jsonIndex++ ) {

			Vector tempVector = new Vector()
			int orderIndex = orderArray[jsonIndex]
			DbuFieldInfo dbuFieldInfo = fieldList.get(orderIndex)
			String select = dbuFieldInfo.getSelect()
			if(( hasSelectedField && select == 'X') || 
			   (!hasSelectedField && select != 'O' ))  {
				String fieldName = null
				String heading = editObject.getHeading()
				if(heading.equals("Field Name")) {
					fieldName = dbuFieldInfo.getFieldName()
				} else if(heading.equals("Alias")) {
					fieldName = dbuFieldInfo.getAlias()
				} else if(heading.equals("Column Headings")) {
					fieldName = dbuFieldInfo.getColumnHeading1().trim() + "\n" +
					dbuFieldInfo.getColumnHeading2().trim() + "\n" +
					dbuFieldInfo.getColumnHeading3().trim()
				} else {
					fieldName = dbuFieldInfo.getText()
				}
				// For "Column Headings" the three headings are joined with newlines. Trimming then
				// drops only the outer whitespace, so headings "Cust", "Name" and "" give
				// "Cust\nName".
				fieldName = fieldName.trim()

				if(orderIndex > -1) {
					String fieldData = null
					if(dbuFieldInfo.isTempField()) {
						//get the data for the tempField.
						fieldData = StringEscapeUtils.escapeHtml(getCustomFieldData(dbuFieldInfo, editObject, recordIndex)).replace(' ', '&nbsp;')
					} else {
						// The + 1 skips the record number held at element 0 of the row.
						fieldData = recordData.get(orderIndex + 1)
						if(addMode || (editMode && !dbuFieldInfo.isProtect())) {
							fieldData = getHexOffEditableFieldMarkup(fieldData, dbuFieldInfo)
						} else {
							fieldData = StringEscapeUtils.escapeHtml(fieldData).replace(' ', '&nbsp;')
						}
					}
					tempVector.add(fieldName)
					tempVector.add(fieldData)
					jsonData.add(tempVector)
				}
			} 
		}
		return jsonData
	}

	public static Vector getSingleModeHexOnJsonData(EditObject editObject) {
		return getSingleModeHexOnJsonData(editObject, "page", 0)
	}

	/**
	 * Produces the same label and value pairs as the hex-off version, but each value is the nested
	 * hex table from getHexOnFieldMarkup.
	 */
	public static Vector getSingleModeHexOnJsonData(EditObject editObject, String scope, int recordIndex) {

		return  getHexOnJsonData(editObject, 'single',scope, recordIndex)

	}

	/**
	 * The first entry is always "Record #", so column k + 1 lines up with the k-th visible field.
	 * For "Column Headings", the first heading always gets a div, even when it is empty, while the
	 * second and third get one only when non-blank. For example, "Cust", "Name" and "" give
	 * "<div>Cust</div><div>Name</div>".
	 */
	public static Vector getMultiModeColumnNames(EditObject editObject) {
		Vector fieldList = editObject.getFields()
		int[] orderArray = editObject.getOrderArray()
		String heading = editObject.getHeading()
		boolean hasSelectField = hasSelectedField(fieldList, orderArray)
		
		Vector columnNames = new Vector()
		columnNames.add("Record #")

		for ( int index = 0 ; index < orderArray.length; index++ ) {

			int orderIndex = orderArray[index]
			DbuFieldInfo dbuFieldInfo = fieldList.get(orderIndex)
			String select = dbuFieldInfo.getSelect()
			if(( hasSelectField && select == 'X') ||
			   (!hasSelectField && select != 'O' ))  {
				String columnName = null
				if(heading.equals("Field Name")) {
					columnName = dbuFieldInfo.getFieldName()
				} else if(heading.equals("Alias")) {
					columnName = dbuFieldInfo.getAlias()
				} else if(heading.equals("Column Headings")) {
					String heading1 = dbuFieldInfo.getColumnHeading1().trim()
					String heading2 = dbuFieldInfo.getColumnHeading2().trim()
					String heading3 = dbuFieldInfo.getColumnHeading3().trim()
					
					columnName = "<div>" + heading1 + "</div>"
					if(heading2 != ""){
						columnName += "<div>" + heading2 + "</div>"
					}
					if(heading3 != "") {
						columnName += "<div>" + heading3 + "</div>"
					}
				} else {
					columnName = dbuFieldInfo.getText()
				}
				
				columnNames.add(columnName)
			}
		} 
		return columnNames
	}


	/**
	 * Works in two passes. The first copies every non-null, non-empty row and turns Integer cells
	 * into Strings. The second builds, per copied row, the record number followed by the markup of
	 * each visible field. Field metadata here comes from the metadata's data list rather than from
	 * getFields.
	 */
	public static Vector getMultiModeHexOffJsonData(EditObject editObject) {
		boolean editMode = editObject.getEditMode()
		boolean addMode = editObject.getAddMode()
		Vector currentData =	editObject.getCurrentData()
		Vector fieldList = editObject.getFields()
		int[] orderArray = editObject.getOrderArray()
		DbuMetaData dbuMetaData = editObject.getMetaData()

		Vector allData = new Vector()
		boolean hasSelectedField = hasSelectedField(fieldList, orderArray)
		//copy the non-empty rows, turning Integer values into Strings
		for ( int recordIndex = 0; recordIndex < currentData.size(); recordIndex++ ) {
			Vector rowData = currentData.get(recordIndex)

			if(rowData != null && rowData.size() > 0) {
				Vector goodData = new Vector()
				for(int dataIndex=0; dataIndex < rowData.size(); dataIndex++){
					def tempObject = rowData.get(dataIndex)
					if(tempObject instanceof Integer) {
						goodData.add("" + tempObject)
					} else {
						goodData.add(tempObject)
					}
				}

				allData.add(goodData)

			}

		}
		Vector jsonData = new Vector()
		Vector typeList = new Vector()
		Vector lengthList = new Vector()

		for ( int dataIndex = 0 ; dataIndex < allData.size(); dataIndex++ ) {
			int columnNumber = 1
			Vector rowVector = allData.get(dataIndex)
			Vector selectedVector = new Vector()


			Vector orderList = new Vector()
			for(int index=0; index < orderArray.length; index++) {
				orderList.add(orderArray[index])
			}

			// The record number leads each output row, matching the "Record #" column from
			// getMultiModeColumnNames.
			String recordNumber = rowVector.get(0)
			selectedVector.add(recordNumber)


			for ( int columnIndex = 0; columnIndex < orderList.size(); columnIndex++ ) {


				int orderIndex =  orderList.get(columnIndex)
				DbuFieldInfo dbuFieldInfo = dbuMetaData.getData().get(orderIndex)
				String select = dbuFieldInfo.getSelect()
				if(( hasSelectedField && select == 'X') || 
				   (!hasSelectedField && select != 'O' ))  {
					columnNumber++


					String fieldData = null
					if(dbuFieldInfo.isTempField()) {
						//get the data for the tempField.
						fieldData = StringEscapeUtils.escapeHtml(getCustomFieldData(dbuFieldInfo, editObject, dataIndex)).replace(' ', '&nbsp;')
					} else {
						// Row element orderIndex + 1 holds the field whose metadata sits at
						// orderIndex, because element 0 is the record number.
						fieldData = rowVector.get(orderIndex + 1)
						if(addMode || (editMode && !dbuFieldInfo.isProtect())) {
							fieldData = getHexOffEditableFieldMarkup(fieldData, dbuFieldInfo)
						} else {
							fieldData = StringEscapeUtils.escapeHtml(fieldData).replace(' ', '&nbsp;')
						}
					}
					selectedVector.add(fieldData)
				}

			}

			jsonData.add(selectedVector)
		}

		editObject.setTypeList(typeList)
		editObject.setLengthList(lengthList)
		return jsonData
	}


	/**
	 * For the multi format, getHexOnJsonData ignores the record index, so the 0 passed here has no
	 * effect.
	 */
	public static Vector getMultiModeHexOnJsonData(EditObject editObject) {
		return  getHexOnJsonData(editObject, 'multi', "page", 0)
	}

	/*
	 *  "single" format returns one [field name, markup] pair per field of the selected record,
	 *  "multi" format returns one row per record: record number followed by the field markups.
	 */
	public static Vector getHexOnJsonData(EditObject editObject, String format, String scope, int selectedRrnIndex) {
		Vector jsonData = new Vector()
		// The scope picks which edit flag applies, exactly as in the hex-off single builder.
		boolean editMode = (scope == "modal") ? editObject.getModalEditMode() : editObject.getEditMode()
		boolean addMode = editObject.getAddMode()
		Vector fieldList = editObject.getFields()
		int[] orderArray = editObject.getOrderArray()
		boolean hasSelectedField = hasSelectedField(fieldList, orderArray)
		Vector currentData = new Vector()
		// Wrapping the chosen record in a one-element Vector lets the same loop serve both
		// formats.
		if(format == 'single' && selectedRrnIndex != null){
			//single record
			currentData.add(editObject.getCurrentData().get(selectedRrnIndex))
		} else {
			//multi
			currentData = editObject.getCurrentData()
		}

		for ( int recordIndex = 0; recordIndex < currentData.size(); recordIndex++ ) {
			Vector rowData = currentData.get(recordIndex)
			Vector tempVector = new Vector()
			// Multi rows begin with the record number; single output has no row header.
			if(format == "multi") {
				String recordNumber = rowData.get(0)
				tempVector.add(recordNumber)
			}
			for ( int columnIndex = 0; columnIndex < orderArray.size(); columnIndex++ ) {

				int orderIndex = orderArray[columnIndex]
				DbuFieldInfo dbuFieldInfo = fieldList.get(orderIndex)

				String select = dbuFieldInfo.getSelect()

				if(( hasSelectedField && select == 'X') || 
				   (!hasSelectedField && select != 'O' ))  {
					// In single format every visible field becomes its own label and markup pair,
					// added to jsonData right after its markup. The heading labels here are not
					// trimmed.
					if(format == "single") {
						tempVector = new Vector()
						//for single mode, need to add the column heading
						String fieldName = null
						String heading = editObject.getHeading()
						if(heading.equals("Field Name")) {
							fieldName = dbuFieldInfo.getFieldName()
						} else if(heading.equals("Alias")) {
							fieldName = dbuFieldInfo.getAlias()
						} else if(heading.equals("Column Headings")) {
							fieldName = dbuFieldInfo.getColumnHeading1().trim() + "\n" +
							dbuFieldInfo.getColumnHeading2().trim() + "\n" +
							dbuFieldInfo.getColumnHeading3().trim()
						} else {
							fieldName = dbuFieldInfo.getText()
						}
						tempVector.add(fieldName)

					}

					// A hex-on cell is a three-element Vector: the text followed by two hex lines.
					// Temp fields get their computed text and two empty hex lines, so
					// getHexOnFieldMarkup renders only the text row for them.
					Vector fieldData = new Vector()
					if(dbuFieldInfo.isTempField()) {
						//get the data for the tempField.
						fieldData.add(getCustomFieldData(dbuFieldInfo, editObject, (format == 'single') ? selectedRrnIndex : recordIndex))
						fieldData.add("")
						fieldData.add("")
					} else {
						fieldData = rowData.get(orderIndex+1) //skip the first element because it is the record number.
					}

					String markup = getHexOnFieldMarkup(dbuFieldInfo, fieldData, addMode, editMode)

					tempVector.add(markup)

					if(format == "single") {
						jsonData.add(tempVector)
					}
				}
			}

			if(format == "multi") {
				jsonData.add(tempVector)
			}

		}
		return jsonData
	}

	/*
	 * builds the data of a temp field from the record bytes that its location and size cover.
	 */
	private static String getCustomFieldData(DbuFieldInfo dbuFieldInfo, EditObject editObject, int rowIndex){
		DbuMetaData dbuMetaData = editObject.getMetaData()
		Vector currentData = editObject.getCurrentData()
		Vector rowData = currentData.get(rowIndex)
		String dataStr = ""

		String customData = null

		int length = dbuFieldInfo.getSize()
		int startLocation = dbuFieldInfo.getLocation()
		int endLocation = startLocation + length - 1

		boolean startFound = false
		DbuFieldInfo fieldDbuFieldInfo = null
		int fieldStartLocation = 0
		int fieldLength = 0
		int fieldEndLocation = 0
		int locationOffset = 0
		for(int index=0; index < dbuMetaData.getData().size(); index++){
			fieldDbuFieldInfo = dbuMetaData.getData().get(index)
			fieldStartLocation = fieldDbuFieldInfo.getLocation()
			fieldLength = fieldDbuFieldInfo.getSize()
			fieldEndLocation = fieldStartLocation + fieldLength - 1

			if(!fieldDbuFieldInfo.isTempField()) {
				String fieldData = null
				// In hex-on mode each cell holds the text as its first element; in hex-off mode
				// the cell itself is the text.
				if(editObject.getHexMode() == HEX_ON) {
					fieldData = ((String[]) rowData.get(index+1))[0]
				} else {
					fieldData = rowData.get(index+1)
				}

				if(!startFound){
					if(fieldStartLocation <= startLocation && startLocation <= fieldEndLocation){
						dataStr = padRight(fieldData, ' ', fieldLength).substring(startLocation - locationOffset - 1)
						startFound = true
					} else {

						locationOffset += fieldLength
					}
				} else {
					if(fieldStartLocation <= endLocation) {
						//append the data
						dataStr += padRight(fieldData, ' ', fieldLength)
					}
				}
			}
		}

		// If the covered fields supply fewer characters than the temp field's size, or no field
		// contains the start, this substring throws.
		customData = dataStr.substring(0, length)

		return customData

	}




	/**
	 * Returns the text line and two hex lines for a new record's field at metadata row row.
	 * Character fields get len spaces, len '4' characters and len '0' characters. Date, time and
	 * timestamp fields start from the current time, with fixed second lines and a third line
	 * derived from the text. Numeric fields get a zero text and len digit positions.
	 */
	public static String[] getHexOnDefaultValue(EditObject editObject, int row){
		String[] retVal = new String[3]
		String fieldData = null
		DbuMetaData metaData = editObject.getMetaData()
		//strip a leading * from the type, e.g. *ZONED
		String type = (metaData.getType(row).indexOf("*") == -1)? metaData.getType(row) :
		metaData.getType(row).substring(1)
		// A type containing an asterisk has only its first character dropped, so "*ZONED" becomes
		// "ZONED".
		int len = metaData.getLength(row)

		if(type.equals(DbuDataTypeFactory.CHAR)) {
			StringBuffer sb1 = new StringBuffer()
			StringBuffer sb2 = new StringBuffer()
			StringBuffer sb3 = new StringBuffer()
			for(int i=0; i < len; i++) {
				sb1.append(" ")
				sb2.append("4")
				sb3.append("0")
			}
			retVal[0] = new String(sb1)
			retVal[1] = new String(sb2)
			retVal[2] = new String(sb3)
		} else if (type.equals(DbuDataTypeFactory.TIMESTAMP)) {
			fieldData = new Timestamp(new Date().getTime()) + ""
			// Timestamp.toString gives "yyyy-mm-dd hh:mm:ss.f...". After the replacements, the
			// first 20 characters are "yyyy-mm-dd-hh.mm.ss.", and six zeros complete the fraction.
			retVal[0] = fieldData.replace(' ', '-').replace(':', '.').substring(0,20) + "000000"
			retVal[1] = "FFFF6FF6FF6FF4FF4FF4FFFFFF"
			retVal[2] = retVal[0].replace('-', '0').replace('.', 'B')
		} else if (type.equals(DbuDataTypeFactory.DATE)){
			DateFormat df  = new SimpleDateFormat("yyyy-MM-dd")
			retVal[0] = df.format(new java.sql.Date(new Date().getTime()))
			retVal[1] = "FFFF6FF6FF"
			retVal[2] = retVal[0].replace('-','0')
		} else if (type.equals(DbuDataTypeFactory.TIME)) {
			DateFormat df = new SimpleDateFormat("HH.mm.ss")
			fieldData = df.format(new Time(new Date().getTime()))
			retVal[0] = fieldData.replace(':', '.')
			retVal[1] = "FF4FF4FF"
			retVal[2] = retVal[0].replace('.', 'B')
		} else {
			//default values for numeric fields
			StringBuffer sb1 = null
			StringBuffer sb2 = new StringBuffer()
			StringBuffer sb3 = new StringBuffer()
			int scale = metaData.getDecimals(row)
			// With scale 2 the text is ".00", with no leading zero; with scale 0 it is "0".
			if (scale > 0) {
				sb1 = new StringBuffer(".")
				for (int i=0; i < scale; i++) {
					sb1.append("0")
				}
				retVal[0] = new String(sb1)
			} else {
				retVal[0] = "0"
			}
			for(int i=0; i < len; i++) {
				sb2.append((type.equals(DbuDataTypeFactory.ZONED))? "F" : "0")
				sb3.append("0")
			}
			// Only packed fields get an 'F' in the last position of the third line; zoned fields
			// instead get 'F' throughout the second line.
			if(type.equals(DbuDataTypeFactory.PACKED)) {
				sb3.replace(len -1, len, "F")
			}
			retVal[1] = new String(sb2)
			retVal[2] = new String(sb3)
		}
		return retVal
	}

	/**
	 * The single-letter type decides the default. Z is the current timestamp in dash-and-dot form,
	 * L is today's date and T the current time, both with the field's separator. F is zero in
	 * exponent form. A returns fieldData unchanged, and any other type is zero with the field's
	 * decimals.
	 */
	public static String getHexOffDefaultValue(String fieldData, String type, DbuFieldInfo dbuFieldInfo) {
		//default values by field type
		if (type.equals('Z')) {
			// timestamp
			log.debug("found a timestamp")
			fieldData = (new Timestamp(new Date().getTime())) + ""
			fieldData = fieldData.replace(' ', '-').replace(':', '.').substring(0,20) + "000000"
		} else if (type.equals('L')) {
			//date
			log.debug("found a date")
			fieldData = (new java.sql.Date(new Date().getTime())) + ""
			fieldData = fieldData.replace('-', dbuFieldInfo.getDateSeparator())
		} else if (type.equals('T')) {
			//time
			log.debug("found a time")
			fieldData = (new Time(new Date().getTime())) + ""
			fieldData = fieldData.replace(':', dbuFieldInfo.getDateSeparator())
		} else if(type.equals('F')){
			// One leading zero after the point, plus one more per digit beyond the first. With 5
			// digits this gives "0.0000E+000".
			fieldData = "0."
			for(int i=1; i < dbuFieldInfo.getDigits(); i++) {
				fieldData += "0"
			}
			fieldData += "E+000"
		} else if (!type.equals('A')) {
			fieldData = "0"
			int decimals = dbuFieldInfo.getDecimals()
			if(decimals > 0) {
				//numeric with decimals
				fieldData = fieldData + "."
				for(int index = 0; index < decimals; index++) {
					fieldData = fieldData + "0"
				}
			}
		}
		return fieldData
	}

	/**
	 * Builds a nested table whose first row is the text line, followed by one row for each
	 * non-blank hex line. Those rows are inputs when the field is editable and plain escaped text
	 * otherwise. For variable-length fields, the first two characters of each hex line are dropped
	 * before display.
	 */
	private static String getHexOnFieldMarkup(DbuFieldInfo dbuFieldInfo, Vector fieldData, boolean addMode, boolean editMode) {
		String line01 = fieldData.get(0)
		String line02 = fieldData.get(1)
		String line03 = fieldData.get(2)

		if(dbuFieldInfo.isVariableLength()) {
			line02 = line02.substring(2)
			line03 = line03.substring(2)
		}


		if(line01.trim().length() == 0) {
			line01 = "&nbsp;"
		} else {
			line01 = StringEscapeUtils.escapeHtml(line01).replaceAll(' ', '&nbsp;')
		}

		//we do it this way to get the 94% for size.
		String type = dbuFieldInfo.getType()
		String length = getFieldLengthByType(type, dbuFieldInfo)
		// Only the first number of the length string counts, so "7,2" gives a maxlength of 7. The
		// size attribute is that number scaled by 0.94266 and rounded, so 100 gives 94.
		int size = StringUtils.split(length, ",")[0].toInteger()
		int maxLength = size
		size = Math.round(size * new BigDecimal("0.94266"))

		String markup = '<table class="nested-hex">'

		markup += "<tr><td style=\"padding-left:" + ((addMode || editMode)? '10' : '6') + "px;\">" + line01 + "</td></tr>"

		Vector hexStrArray = new Vector()
		String hexStr = null
		//replace Data lines with input fields
		if(line02 != null && line02.trim().length() > 0) {
			// Re-decodes the line's bytes, taken in the platform default charset, as US-ASCII.
			hexStr = new String(line02.getBytes(), "US-ASCII")
			hexStrArray.add(hexStr)
		}
		if(line03 != null && line03.trim().length() > 0) {
			hexStr = new String(line03.getBytes(), "US-ASCII")
			hexStrArray.add(hexStr)
		}
		for(int index = 0; index < hexStrArray.size(); index++) {
			hexStr = StringEscapeUtils.escapeHtml(hexStrArray.get(index))
			// In add mode even protected fields reach this branch; they get a hidden input
			// carrying the same hex value.
			if(addMode || (editMode && !dbuFieldInfo.isProtect())) {
				String inputType = "text"
				if(dbuFieldInfo.isProtect()) {
					inputType = "hidden"
				}
				markup += "<tr><td><input type=\"" + inputType + "\" value=\"" + hexStr + "\" size=\"" + size + "\" maxlength=\"" + maxLength + "\"" +
				" data-default=\"" + hexStr + "\" data-type=\"" + type + "\" data-length=\"" + length + "\" hex-only uppercase /></td></tr>"
			} else {
				markup += "<tr><td>" + hexStr + "</td></tr>"
			}
		}
		//end nested table
		markup += '</table>'

		return markup
	}

	/**
	 * Builds a single input, or a textarea for long unprotected fields. The visible width grows by
	 * 1 for a decimal point, by 1 for a sign on B, S, P and F, and by 5 more for an F exponent.
	 * For example, P "7,2" gives a maxlength of 9 and a size of 8. The mask is computed from the
	 * unadjusted digit count.
	 */
	private static String getHexOffEditableFieldMarkup(String fieldValue, DbuFieldInfo dbuFieldInfo) {
		String markup = null
		String type = dbuFieldInfo.getType()
		String length = getFieldLengthByType(type, dbuFieldInfo)
		String dateFormat = dbuFieldInfo.getDateFormat().trim()
		String dateSeparator = dbuFieldInfo.getDateSeparator().trim()
		boolean ucase = dbuFieldInfo.isUCase()
		// A length with no comma leaves decimals null, which the next lines turn into 0.
		def (size, decimals) = length.tokenize(',')
		size = size.toInteger()
		decimals = (decimals)? decimals.toInteger() : 0
		// The escaped value is reused both as the input value and as data-default, so both carry
		// the same text.
		fieldValue = StringEscapeUtils.escapeHtml(fieldValue)

		String mask = getInputMask(type, dateFormat, dateSeparator, size, decimals)
		//room for the decimal point
		size = size + ((decimals > 0)? 1 : 0)
		if(type == 'B' || type == 'S' || type == 'P' || type == 'F') {
			//room for the sign
			size = size + 1
			if(type == 'F') {
				//room for the exponent
				size = size + 5
			}
		}
		int maxLength = size
		size = Math.round(size * 0.94266)
		// Only the display width is capped at 200; maxlength keeps the full count.
		size = (size < 200)? size : 200
		String inputType = "text"
		if(dbuFieldInfo.isProtect()) {
			inputType = "hidden"
		}
		// Fields of 500 characters or more get a 60-by-6 textarea unless they are protected, in
		// which case they stay a hidden input.
		if(maxLength < 500 || dbuFieldInfo.isProtect()) {
			markup = "<input type=\"" + inputType + "\" value=\"" + fieldValue + "\" size=\"" + size + "\" maxlength=\"" + maxLength + "\"" +
			" data-default=\"" + fieldValue + "\" data-type=\"" + type + "\" data-length=\"" + length + "\" data-mask=\"" + mask + "\"" + ((ucase)? " uppercase" : "") + "/>"
		} else {
			markup = "<textarea cols=\"60\" rows=\"6\" maxlength=\"" + maxLength + "\"" +
			" data-default=\"" + fieldValue + "\" data-type=\"" + type + "\" data-length=\"" + length + "\" data-mask=\"" + mask + "\"" + ((ucase)? " uppercase" : "") + ">" + fieldValue + "</textarea>"
		}

		return markup
	}

	/**
	 * A, Z, L and T, as well as unknown types after an error is logged, return the size. B, S, P
	 * and F return "digits,decimals", so zoned with 9 digits and 2 decimals gives "9,2".
	 */
	private static String getFieldLengthByType(String type, DbuFieldInfo dbuFieldInfo) {
		String length = dbuFieldInfo.getSize()
		if (type == 'A' || type == 'Z' || type == 'L' || type == 'T') {
			//a = string,z = timestamp,l = date,t = time
			length = dbuFieldInfo.getSize()
		} else if(type == 'B') {
			//binary
			length = dbuFieldInfo.getDigits() + "," + dbuFieldInfo.getDecimals()
		} else if(type == 'S' || type == 'P' || type == 'F') {
			//s = zoned, p = packed, f = floating
			length = dbuFieldInfo.getDigits() + "," + dbuFieldInfo.getDecimals()
		} else {
			log.error("Unknown Type: " + type)
		}

		return length
	}

	/**
	 * Dates and times follow the field's format keyword, and an unmatched keyword leaves the mask
	 * empty. For MDY, DMY, YMD and JUL formats the separator is preceded by a backslash. Numeric
	 * masks are built from size and decimals: size 7 with 2 decimals gives "[~]9{1,5}[.9{0,2}]".
	 * When all digits are decimals the mask has no integer part, and with no decimals it allows up
	 * to size digits.
	 */
	private static String getInputMask(String type, String format, String dateSeparator, int size, int decimals) {
		String mask = ""
		if(type=='L') {
			//date
			if(format == "*ISO" || format == "*JIS" ) {
				mask = "Y-m-d"
			} else if(format == "*MDY") {
				mask = "m\\" + dateSeparator + "d\\" + dateSeparator + "y"
			} else if(format == "*DMY") {
				mask = "d\\" + dateSeparator + "m\\" + dateSeparator + "y"
			} else if(format == "*YMD") {
				mask = "y\\" + dateSeparator + "m\\" + dateSeparator + "d"
			} else if(format == "*JUL") {
				mask = "y\\" + dateSeparator + "999"
			} else if(format == "*EUR") {
				mask = "d.m.Y"
			} else if(format == "*USA") {
				mask = "m/d/Y"
			}
		} else if(type=='T') {
			//time
			if(format == "*HMS") {
				mask = "h\\" + dateSeparator + "s\\" + dateSeparator + "s"
			} else if(format == "*ISO" ||  format == "*EUR") {
				mask = "h.s.s"
			} else if(format == "*USA") {
				mask = "h:s (AM|PM)"
			} else if(format == "*JIS") {
				mask = "h:s:s"
			}
		} else if(type=='Z') {
			//timestamp
			mask = "Y-m-d-h.s.s.i"
		} else if (type == 'F') {
			//floating point
			mask = "[~]9.9{" + (size - 1) + "}E+9{3}"
		} else if(type != 'A'){
			//binary, zoned, packed
			if(decimals > 0) {
				if(decimals==size) {
					mask = "[~].9{0," + decimals + "}"
				} else {
					mask = "[~]9{1," + (size - decimals) + "}[.9{0," + decimals + "}]"
				}
			} else {
				//integer
				mask = "[~]9{0," + size + "}"
			}
		}

		return mask
	}

	/**
	 * A value already containing "*" is passed through unchanged, as is any unknown name. Known
	 * plural names map to their starred codes: for example, "Logicals" becomes "*FILE".
	 */
	public static String translateEoType(String eoType){

		String retVal = eoType
		if(!eoType.contains("*")){
			//translate
			if(eoType.equals("Physicals") || eoType.equals("Logicals") || eoType.equals("DDM")){
				retVal = "*FILE"
			} else if(eoType.equals("Data Areas")) {
				retVal = "*DTAARA"
			} else if(eoType.equals("Data Queues")) {
				retVal = "*DTAQ"
			} else if(eoType.equals("Journals")) {
				retVal = "*JRN"
			} else if(eoType.equals("User Spaces")) {
				retVal = "*USRSPC"
			} else if(eoType.equals("Applications")) {
				retVal = "*DBUAPP"
			}
		}
		return retVal
	}
}
