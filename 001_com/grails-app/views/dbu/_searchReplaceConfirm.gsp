<div id="searchReplaceConfirm" data-rrn="${rrn?.encodeAsHTML()}">
  <script type="application/json" id="recordData">${data}</script>
  <table><% replaceTableData.each { row -> %><tr><% row.each { cell -> %><td>${cell?.encodeAsHTML()}</td><% } %></tr><% } %></table>
</div>
