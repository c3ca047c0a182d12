/*
 * Presents a preprocessor interface whose getters return fixed defaults (false, null or 0) and
 * whose constructor, setters, setup and process methods have empty bodies, so no call has any
 * effect.
 */
package com.example.pushtestbed;

import android.content.Context;
import android.graphics.Bitmap;

import com.galmeto.engine.push.PushEngine;

public class ArcsoftPreprocess{

	public boolean getBPreviewsizechanged(){
		return false;
	}

	/**
	 * Callers must handle a null bitmap here, since no picture is ever produced.
	 */
	public Bitmap getPic(){
		return null;
	}

	public int getfaceCount(){
		return 0;
	}

	public boolean getBPreview()	{
		return false;
	}

	public int getTexY()
	{

		return 0;
	}

	public int getTexUV()
	{

		return 0;
	}

	public ArcsoftPreprocess(Context context){};

	public void setPara(int res, int face, boolean orientation ){};

	public void setPushEngine(PushEngine mEngine){};

	private void initProcessCallback(){};

	public void setPreProcess(int width, int height){};

	public void process(byte[] data){};

	public void UninitspotlightProcessor(){};
}
