<form id="systemForm" data-update="${isUpdate}" data-quick-launch="${isQuickLaunch}" data-error="${isError}">
  <input type="hidden" name="eoContext" value="${eoContext?.encodeAsHTML() ?: ''}"/>
  <input type="hidden" name="launchSource" value="${launchSource?.encodeAsHTML() ?: ''}"/>
  <label>System name <input type="text" name="systemName" value="${eoSystem?.encodeAsHTML() ?: ''}"/></label>
  <label>IP address <input type="text" name="ipAddress" value="${as400Ip?.encodeAsHTML() ?: ''}"/></label>
  <label>User name <input type="text" name="userName" value="${userName?.encodeAsHTML() ?: ''}"/></label>
  <label>Password <input type="password" name="password"/></label>
  <label>Program library <input type="text" name="programLibrary" value="${programLibrary?.encodeAsHTML() ?: ''}"/></label>
  <% if (!isUpdate) { %><label><input type="checkbox" name="overwrite" value="true"/> Overwrite existing</label><% } %>
  <button type="button">${isUpdate ? 'Update' : 'Create'}</button>
</form>
