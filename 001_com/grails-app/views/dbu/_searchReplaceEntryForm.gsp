<form id="searchReplaceEntryForm" data-entry-type="${entryType?.encodeAsHTML()}" data-entry-method="${entryMethod?.encodeAsHTML()}">
  <script type="application/json" id="fieldNameData">${fieldNameData}</script>
  <script type="application/json" id="valueData">${valueData}</script>
  <script type="application/json" id="typeData">${typeData}</script>
  <table id="searchReplaceEntries"><tr><th>Field</th><th>Operator</th><th>Value</th></tr></table>
</form>
