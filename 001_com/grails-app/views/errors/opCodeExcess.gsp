<div id="opCodeExcess" class="opCodeError"><p>Please contact your DBU administrator.</p></div>
