/*
 * Moves a SliderHorizontalScrollView forward one item per run and reposts itself on the view's
 * handler every autoScrollInterval ms, so once posted it keeps going until removed from that
 * handler.
 */
package com.fenrora.cellar.view;

class AutoScrollTask implements Runnable {
	
	AutoScrollTask(SliderHorizontalScrollView scrollView) {
		sliderView = scrollView;
	}
	@Override
	public void run() {
		// Past the last slide, it jumps back to 0 and sets index 1 so the next run targets the
		// second slide. For example, with 3 sliders and itemWidth 300 it scrolls to 300, then 600,
		// then back to 0.
		if (sliderView.currentIndex == sliderView.widget.getSliders().size()) {
			sliderView.smoothScrollTo(0, 0);
			sliderView.currentIndex = 1;
		} else {
			SliderHorizontalScrollView.measureItemOf(sliderView, 0);
			sliderView.smoothScrollTo(sliderView.currentIndex * sliderView.itemWidth, 0);
			sliderView.currentIndex++;
		}
		sliderView.handler.postDelayed(this, sliderView.autoScrollInterval);
	}

	final SliderHorizontalScrollView sliderView;
}
