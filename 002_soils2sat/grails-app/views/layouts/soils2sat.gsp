<!DOCTYPE html>
<html>
<head>
${head}
</head>
<body>
<ul class="nav topLevelNav">${captured.properties.topLevelNav ?: ''}</ul>
<div class="buttonBar">${captured.properties.buttonBar ?: ''}</div>
${body}
</body>
</html>
