<form id="layoutPrefsCreateFieldForm">
  <label>Text <input type="text" name="text"/></label>
  <label>Position <input type="text" name="location"/></label>
  <label>Length <input type="text" name="length"/></label>
</form>
