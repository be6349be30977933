<form id="userPreferencesForm">
  <label>Format <select name="format"><% ['Single', 'Multiple'].each { f -> %><option${f == format ? ' selected="selected"' : ''}>${f}</option><% } %></select></label>
  <label>Record mode <input type="text" name="mode" value="${recordMode?.encodeAsHTML()}"/></label>
  <label>Records to display <input type="text" name="records" value="${recordsToDisplay?.encodeAsHTML()}"/></label>
  <label>Audit log <input type="text" name="auditLog" value="${auditLog?.encodeAsHTML()}"/></label>
  <label>JDE environment <input type="text" name="jdeEnv" value="${jdeEnv?.encodeAsHTML()}"/></label>
  <label><input type="checkbox" name="launchIntro" value="YES"${launchIntro ? ' checked="checked"' : ''}/> Show the introduction</label>
</form>
