<div id="printPreview">
  <h2>${sysLibTypeFileMember?.encodeAsHTML()}</h2>
  <table>
    <tr><% tableHeaders.each { h -> %><th>${h?.encodeAsHTML()}</th><% } %></tr>
    <% tableData.each { row -> %><tr><% row.each { cell -> %><td>${cell?.encodeAsHTML()}</td><% } %></tr><% } %>
  </table>
</div>
