package com.valtedor.jungkook;

import android.os.Bundle;

import b.b.c.j;

public class AboutActivity extends j {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
	}
}
