<form id="searchReplaceSettingForm">
  <div>File ${eoPath?.encodeAsHTML()}</div>
  <label>Format <select name="format"><% formats.each { f -> %><option>${f.encodeAsHTML()}</option><% } %></select></label>
  <label><input type="radio" name="entryMethod" value="search" checked="checked"/> Search</label>
  <label><input type="radio" name="entryMethod" value="replace"/> Search and replace</label>
</form>
