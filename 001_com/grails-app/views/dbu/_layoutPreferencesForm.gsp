<form id="layoutPreferencesForm" data-eo-context="${eoContext?.encodeAsHTML()}" data-rrn="${rrn?.encodeAsHTML()}" data-has-keys="${hasKeys}">
  <div>Format ${objFmt?.encodeAsHTML()}, record length ${fileLength}</div>
  <table id="layoutFields">
    <tr><th>Text</th><th>Field</th><th>Key</th><th>Select</th><th>Protect</th><th>Dup</th><th>Upper</th><th>Type</th><th>Length</th><th>Dec</th><th>Pos</th><th>Heading 1</th><th>Heading 2</th><th>Heading 3</th><th>Alias</th><th>Origin</th></tr>
    <% tableData.each { row -> %><tr><% row.each { cell -> %><td>${cell?.encodeAsHTML()}</td><% } %></tr><% } %>
  </table>
</form>
