package svg;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.InputStream;

// Written for the build (missing class): reads an SVG file through AndroidSVG; createDocument
// gives the drawable that DoodleArtLoader turns into a bitmap.
public class SvgParser {
    public SVG svg;

    public SvgParser(SVG svg) {
        this.svg = svg;
    }

    public static SvgParser fromInputStream(InputStream in) throws SVGParseException {
        return new SvgParser(SVG.getFromInputStream(in));
    }

    public SvgDocument createDocument() {
        return new SvgDocument(svg.renderToPicture());
    }
}
