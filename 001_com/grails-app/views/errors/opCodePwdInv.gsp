<form id="opCodePwdInv" data-auth-error="${params.authError ?: false}" data-conn-error="${params.connError ?: false}" data-user-disabled="${params.userDisabled ?: false}">
  <input type="hidden" name="eoContext" value="${params.eoContext?.encodeAsHTML()}"/>
  <label>System name <input type="text" name="systemName" value="${params.eoSystem?.encodeAsHTML()}"/></label>
  <label>IP address <input type="text" name="ipAddress" value="${params.as400Ip?.encodeAsHTML()}"/></label>
  <label>User name <input type="text" name="userName" value="${params.userName?.encodeAsHTML()}"/></label>
  <label>Password <input type="password" name="password"/></label>
  <label>Program library <input type="text" name="programLibrary" value="${params.programLibrary?.encodeAsHTML()}"/></label>
  <button type="button">Update</button>
</form>
