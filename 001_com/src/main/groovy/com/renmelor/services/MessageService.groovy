package com.renmelor.services

/**
 * The HTML message texts shown when an object cannot be opened.
 */
class MessageService {

	String getCriticalError() {
		getCriticalError(null)
	}

	String getCriticalError(String detail) {
		'<p>A critical error occurred while opening the file. Please close this tab and try again.</p>' +
			(detail ? '<p>' + detail.encodeAsHTML() + '</p>' : '')
	}

	String getMultipleFormatsError() {
		'<p>This file has multiple record formats, which cannot be opened. Please try another file.</p>'
	}
}
