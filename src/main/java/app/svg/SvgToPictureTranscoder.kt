/*
 * Renders an SVG resource into a Picture, taking its size from the root's r, s and viewBox fields,
 * and wraps the Picture as a PictureDrawable resource. Missing sizes fall back to the viewBox
 * ratio, and then to 512x512.
 */
package app.svg

import android.graphics.Picture
import android.graphics.drawable.PictureDrawable
import d6.g_2 as SVG
import h5.h_2 as Options
import j5.t_2 as Resource
import o5.b_2 as SimpleResource
import u5.e_2 as ResourceTranscoder
import kotlin.math.ceil

class SvgToPictureTranscoder : ResourceTranscoder<SVG, PictureDrawable> {

    override fun transcode(
        toTranscode: Resource<SVG>,
        options: Options
    ): Resource<PictureDrawable> {
        // 解析后的 SVG 对象
        val svg = toTranscode.get()
        val svgRoot = svg.a

        val viewBox = svgRoot.o
        val width = svgRoot.r
        val height = svgRoot.s

        // 按宽高或 viewBox 比例渲染 Picture，都没有时使用 512x512
        val picture: Picture = when {
            // Taken only when both sizes exist and neither has b equal to 9; otherwise a present
            // width or height is still used in the branches below.
            width != null && width.b != 9  && height != null  && height.b != 9-> {
                val w = width.a(96f)
                val h = height.a(96f)
                svg.d(ceil(w).toInt(), ceil(h).toInt(), null)
            }
            width != null && viewBox != null -> {
                val w = width.a(96f)
                // Ratio example: w = 100, viewBox.d = 50 and viewBox.c = 200 give h = 25; ceil
                // would round a result such as 24.2 up to 25.
                val h = w * viewBox.d / viewBox.c
                svg.d(ceil(w).toInt(), ceil(h).toInt(), null)
            }
            height != null && viewBox != null -> {
                val h = height.a(96f)
                val w = h * viewBox.c / viewBox.d
                svg.d(ceil(w).toInt(), ceil(h).toInt(), null)
            }
            else -> {
                svg.d(512,512, null)
            }
        }

        val drawable = PictureDrawable(picture)
        return SimpleResource(drawable)
    }
}
