/*
 * Turns an InputStream into an SVG resource and can override the root's r and s fields with the
 * requested width and height. Int.MIN_VALUE for either size leaves that field untouched. An
 * SVGParseException becomes an IOException, while the IllegalArgumentException for an empty
 * document passes through uncaught.
 */
package app.svg

import com.caverock.androidsvg.SVGParseException
import d6.g_2 as SVG
import d6.g_2.n_2 as Length
import h5.h_2 as Options
import h5.j_2 as ResourceDecoder
import j5.t_2 as Resource
import o5.b_2 as SimpleResource
import java.io.IOException
import java.io.InputStream

/**
 * SVG 解码器
 */
class SvgDecoder : ResourceDecoder<InputStream, SVG> {
    override fun decode(
        source: InputStream,
        width: Int,
        height: Int,
        options: Options
    ): Resource<SVG> {
        try {
            val svg = SVG.c(source)

            if (width != Int.MIN_VALUE) {
                val svgRoot = svg.a ?: throw IllegalArgumentException("SVG document is empty")
                svgRoot.r = Length(width.toFloat())
            }

            if (height != Int.MIN_VALUE) {
                val svgRoot = svg.a ?: throw IllegalArgumentException("SVG document is empty")
                svgRoot.s = Length(height.toFloat())
            }

            return SimpleResource(svg)
        } catch (ex: SVGParseException) {
            throw IOException("Cannot load SVG from stream", ex)
        }
    }

    /**
     * Accepts every stream without inspecting it, so format errors surface only in decode.
     */
    override fun handles(source: InputStream, options: Options): Boolean {
        return true
    }
}
