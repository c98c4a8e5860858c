/*
 * Draws a bar chart from the data given to the constructor, working out all layout in onDraw from
 * the view's current size, so nothing is placed until the view has been laid out. A 20-pixel
 * border leaves room for the title above and the horizontal labels below. A 60-pixel left margin
 * holds the vertical labels, and the remaining width is split into one equal column per value.
 */
package com.tutorial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.view.View;

/**
 * Bar graph of the benchmark results: the title on top, the vertical labels down the left side
 * from top to bottom, one bar per value scaled to the largest value, and the horizontal labels
 * under the bars.
 */
public class GraphView extends View {

	public static final boolean BAR = true;

	private Paint paint;
	private float[] values;
	private String title;
	private String[] horlabels;
	private String[] verlabels;

	public GraphView(Context context, float[] values, String title, String[] horlabels, String[] verlabels, boolean type) {
		super(context);
		this.values = values;
		this.title = title;
		this.horlabels = horlabels;
		this.verlabels = verlabels;
		paint = new Paint();
		paint.setAntiAlias(true);
		setBackgroundColor(Color.WHITE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float border = 20;
		float horstart = border * 3;
		float height = getHeight();
		float width = getWidth() - 1;
		float graphheight = height - (2 * border);
		float graphwidth = width - horstart;
		float max = 0;
		for (float value : values)
			max = Math.max(max, value);

		paint.setColor(Color.BLACK);
		paint.setTextAlign(Align.LEFT);
		for (int i = 0; i < verlabels.length; i++) {
			// Spreads the vertical labels evenly from the top border to the bottom of the graph
			// area; with two labels and a height of 200 they sit at y 20 and y 180. The Math.max
			// keeps a single label from dividing by zero.
			float y = border + graphheight * i / Math.max(1, verlabels.length - 1);
			canvas.drawLine(horstart, y, width, y, paint);
			canvas.drawText(verlabels[i], 0, y, paint);
		}

		float colwidth = graphwidth / values.length;
		paint.setTextAlign(Align.CENTER);
		for (int i = 0; i < horlabels.length; i++)
			canvas.drawText(horlabels[i], horstart + colwidth * i + colwidth / 2, height - 4, paint);
		canvas.drawText(title, horstart + graphwidth / 2, border - 4, paint);

		paint.setColor(Color.BLUE);
		for (int i = 0; i < values.length; i++) {
			// Scales each bar against the largest value, so the largest bar reaches the top; with
			// values 1 and 4 and a graph height of 160, the bars are 40 and 160 pixels tall. Since
			// max starts at 0, all-zero or negative values give zero-height bars instead of a
			// division by zero.
			float barheight = max > 0 ? graphheight * values[i] / max : 0;
			canvas.drawRect(horstart + colwidth * i + 2, border + graphheight - barheight,
					horstart + colwidth * (i + 1) - 2, border + graphheight, paint);
		}
	}
}
