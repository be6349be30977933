<form id="exportDataForm" data-rrn="${rrn?.encodeAsHTML()}" data-record-mode="${recordMode?.encodeAsHTML()}" data-scope="${scope?.encodeAsHTML()}">
  <input type="hidden" name="columnNames" value="${columnNames?.encodeAsHTML()}"/>
  <label>File type <select name="fileType"><option>csv</option><option>txt</option></select></label>
</form>
