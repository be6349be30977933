<!DOCTYPE html>
<html>
<head><title>About Soils to Satellites</title></head>
<body>
<h1>About Soils to Satellites</h1>
<p>Soils to Satellites brings together soil and vegetation data from study locations with
satellite and environmental map layers.</p>
</body>
</html>
