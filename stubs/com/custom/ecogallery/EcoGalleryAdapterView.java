// Stand-in for EcoGallery (a gallery library copied into com.custom, not served): the platform's Gallery does the work;
// the selection listener is handed the gallery itself.
package com.custom.ecogallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Gallery;

public abstract class EcoGalleryAdapterView<T extends Adapter> extends Gallery {
	public interface OnItemSelectedListenerE {
		void onItemSelected(EcoGalleryAdapterView<?> parent, View view, int position, long id);

		void onNothingSelected(EcoGalleryAdapterView<?> parent);
	}

	public EcoGalleryAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemSelectedListener(final OnItemSelectedListenerE listener) {
		setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemSelected(EcoGalleryAdapterView.this, view, position, id);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				listener.onNothingSelected(EcoGalleryAdapterView.this);
			}
		});
	}
}
