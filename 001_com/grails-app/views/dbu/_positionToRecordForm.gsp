<form id="positionToRecordForm">
  <% keyFields.each { k -> %>
  <label>${k[0]?.encodeAsHTML()} <input type="text" name="key" value="${k[1]?.encodeAsHTML()}" data-type="${k[2]?.encodeAsHTML()}" maxlength="${k[3]}"/></label>
  <% } %>
  <label>Record number <input type="text" name="rrn"/></label>
</form>
