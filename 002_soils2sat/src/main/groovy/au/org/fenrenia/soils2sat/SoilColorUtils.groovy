package au.org.fenrenia.soils2sat

/**
 * Soil colours in Munsell notation ("hue value/chroma", e.g. 10YR 4/3) as red, green, blue.
 */
class SoilColorUtils {

    private static final List HUES = ['R', 'YR', 'Y', 'GY', 'G', 'BG', 'B', 'PB', 'P', 'RP']

    /**
     * An approximation: the hue picks the angle on the colour wheel, the value the lightness
     * (0 to 10) and the chroma the saturation (0 to about 20). Null when the text is no colour.
     */
    static Map parseMunsell(String munsell) {
        def m = munsell?.trim() =~ /^(\d+(?:\.\d+)?)?\s*([A-Z]+)\s+(\d+(?:\.\d+)?)\/(\d+(?:\.\d+)?)$/
        if (!m.matches() || !(m.group(2) in HUES)) return null
        double step = m.group(1) ? Double.parseDouble(m.group(1)) : 5
        double hue = ((HUES.indexOf(m.group(2)) * 10 + step - 5) * 3.6 + 360) % 360
        double lightness = Math.min(10, Double.parseDouble(m.group(3))) / 10
        double saturation = Math.min(1, Double.parseDouble(m.group(4)) / 20)
        double c = (1 - Math.abs(2 * lightness - 1)) * saturation
        double x = c * (1 - Math.abs((hue / 60) % 2 - 1))
        double base = lightness - c / 2
        List rgb = [[c, x, 0], [x, c, 0], [0, c, x], [0, x, c], [x, 0, c], [c, 0, x]][(int) (hue / 60) % 6]
        [red: (int) Math.round((rgb[0] + base) * 255), green: (int) Math.round((rgb[1] + base) * 255), blue: (int) Math.round((rgb[2] + base) * 255)]
    }
}
