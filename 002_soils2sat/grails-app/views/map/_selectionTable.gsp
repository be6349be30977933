<table class="table selectionTable">
<% appState?.selectedVisits?.each { visit -> %><tr><td>${visit.encodeAsHTML()}</td></tr>
<% } %></table>
