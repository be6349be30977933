<!DOCTYPE html>
<html>
<head>
${head}
</head>
<body>
<div class="detail">
${body}
</div>
</body>
</html>
