package com.renmelor.services

/**
 * Encodes the passwords kept in systems.xml and sent by the pages (Base64, as Base64.js does on
 * the client). The legacy pair is the older stored form: the hex digits of the UTF-8 bytes.
 */
class CodecService {

	String encodePassword(String password) {
		password == null ? null : password.getBytes("UTF-8").encodeBase64().toString()
	}

	String decodePassword(String encoded) {
		encoded == null ? null : new String(encoded.decodeBase64(), "UTF-8")
	}

	String legacyEncodePassword(String password) {
		password == null ? null : password.getBytes("UTF-8").encodeHex().toString().toUpperCase()
	}

	String legacyDecodePassword(String encoded) {
		encoded == null ? null : new String(encoded.decodeHex(), "UTF-8")
	}
}
