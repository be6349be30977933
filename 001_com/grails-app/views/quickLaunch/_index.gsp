<div id="quickLaunch" data-launch-source="${launchSource?.encodeAsHTML()}">
<form id="quickLaunchLogin">
  <input type="hidden" name="launchSource" value="${launchSource?.encodeAsHTML()}"/>
  <label>User name <input type="text" name="userName" value="${userName?.encodeAsHTML() ?: ''}"/></label>
  <label>Password <input type="password" name="password"/></label>
  <button type="button" id="signIn">Sign in</button>
</form>
<% if (userAuthSystems != null) { %>
<table id="userAuthSystems">
  <tr><th>System</th><th>IP address</th><th>User</th><th>Program library</th></tr>
  <% userAuthSystems.each { s -> %>
  <tr data-ip="${s.ipAddress.encodeAsHTML()}"><td>${s.connectionName?.encodeAsHTML()}</td><td>${s.ipAddress.encodeAsHTML()}</td><td>${s.userName?.encodeAsHTML()}</td><td>${s.programLibrary?.encodeAsHTML()}</td></tr>
  <% } %>
</table>
<form id="quickLaunchObject">
  <label>Library <input type="text" name="eoLibrary"/></label>
  <label>Type <select name="eoType"><option>*FILE</option><option>*DTAARA</option><option>*DTAQ</option><option>*USRSPC</option><option>*DBUAPP</option></select></label>
  <label>Object <input type="text" name="eoFile"/></label>
  <label>Member <input type="text" name="eoMember" value="*FIRST"/></label>
  <button type="button" id="open">Open</button>
</form>
<% } %>
<button type="button" id="addSystem">Add a new system</button>
</div>
