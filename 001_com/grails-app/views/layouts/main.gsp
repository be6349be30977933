<!DOCTYPE html>
<html>
<head><title>DBU ${eoName?.encodeAsHTML() ?: ''}</title>
${resources('app-core')}
</head>
<body>
${body}
</body>
</html>
