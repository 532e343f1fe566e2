/*
 * Draws a horizontal line through the vertical centre of a canvas, in a fixed colour with an
 * optional path effect and a stroke width chosen by an integer kind. As a Function1<DrawScope,
 * Unit> it has the same type as a DrawScope.() -> Unit lambda, so it can be passed where a draw
 * block is expected.
 */
package com.albelix.v2.cart.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

internal class CartCanvasDrawer(
    private val color : Color,
    private val pathEffect : PathEffect?,
    private val kind: Int
) : Function1<DrawScope,Unit> {
    override fun invoke(drawScope: DrawScope) {
        // Kinds 0 and 1 get a 1 dp stroke; every other value, including negatives, gets 2 dp.
        when(kind){
            0, 1 ->{
                drawLine1Dp(drawScope)
            }

            else->{
                drawLine2Dp(drawScope)
            }
        }
    }



    // Horizontal line across the vertical centre of the canvas
    private fun drawLine1Dp(canvas:DrawScope){
        canvas.drawLine(
            color = color,
            start = Offset(0f,canvas.size.height/2),
            end = Offset(canvas.size.width,canvas.size.height/2),
            strokeWidth = with(canvas) { 1.dp.toPx() },
            cap = StrokeCap.Round,
            pathEffect = pathEffect
        )
    }


    private fun drawLine2Dp(canvas:DrawScope){
        // Same geometry as the 1 dp line; at density 2.0 this stroke is 4 px.
        canvas.drawLine(
            color = color,
            start = Offset(0f,canvas.size.height/2),
            end = Offset(canvas.size.width,canvas.size.height/2),
            strokeWidth = with(canvas) { 2.dp.toPx() },
            cap = StrokeCap.Round,
            pathEffect = pathEffect
        )
    }
}
