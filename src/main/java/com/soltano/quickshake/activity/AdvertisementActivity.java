/*
 * Runs a keyword puzzle on top of an advertisement. A BonusDetailModel from the intent supplies
 * the keyword, which sets how many answer boxes are built. The keyword's characters are scattered
 * over eleven key buttons, and the other keys get random characters. Model type 2 plays an
 * animated image through Fresco, and model type 3 plays a video with a danmaku layer. inputChar
 * takes one character at a time; once every box is filled and the text equals the keyword, it
 * sends a bonus grab (intent type 0) or a task grab (intent type 1) through HttpClient with
 * grabCallback. onCreate must call initViews, initListeners and initData in that order, because
 * each uses fields the one before it sets.
 */
package com.soltano.quickshake.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.base.util.Logger;
import com.common.util.ToastUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soltano.quickshake.R;
import com.soltano.quickshake.http.ApiConfig;
import com.soltano.quickshake.http.HttpClient;
import com.soltano.quickshake.http.ResponseListener;
import com.soltano.quickshake.model.http.BonusDetailModel;
import com.soltano.quickshake.util.AppState;
import com.soltano.quickshake.util.CommonUtil;
import com.soltano.quickshake.util.DensityUtils;
import com.soltano.quickshake.util.ImageLoaderHelper;
import com.soltano.quickshake.util.RandomWords;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.Duration;
import master.flame.danmaku.danmaku.model.android.DanmakuGlobalConfig;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 广告口令答题页面
 */

public class AdvertisementActivity extends BaseActivity{
	private TextView headerText;
	private RelativeLayout backLayout;
	private RelativeLayout videoContainer;
	private SimpleDraweeView animatedImage;
	int videoDuration;
	AdvertisementHandler mainHandler;
	VideoView videoView;
	private ImageView backgroundImage;
	private TextView titleText;
	private TextView hintText;
Button keyButton1;
Button keyButton2;
Button keyButton3;
Button keyButton4;
Button keyButton5;
private Button deleteButton;
Button keyButton7;
Button keyButton8;
Button keyButton9;
Button keyButton10;
Button keyButton11;
Button keyButton12;
private LinearLayout mediaLayout;

private LinearLayout answerLayout;
int[] danmakuModes = new int[] { 1, 6, 5, 4 };
	DanmakuView danmakuView;
	private master.flame.danmaku.danmaku.parser.BaseDanmakuParser danmakuParser;
	
	/**
	 * Holds one box per keyword character, built in initListeners; answerIndex is the position of
	 * the next box to fill.
	 */
	ArrayList<TextView> answerViews;
	/**
	 * Holds only the eleven character keys and leaves out deleteButton, so slot indices run from 0
	 * to 10.
	 */
	private ArrayList<Button> keyButtons;
	
	/**
	 * Set from the intent extra "type". 0 sends a bonus grab and 1 sends a task grab; any other
	 * value still shows the dialog on a correct answer but sends nothing.
	 */
	private int type;
	/**
	 * Counts filled boxes: inputChar raises it and a wrong answer resets it to 0.
	 */
	int answerIndex=0;
	BonusDetailModel bonusDetail;
	/**
	 * Read from the intent only for type 0; grabBonus sends the model's own bonus id, not this
	 * field.
	 */
	String bonusId="";
	String shopId="";
	/**
	 * Set only when type is 1; grabTask sends it.
	 */
	String taskId="";
	String keyword;
	private ImageLoader imageLoader;
	private View.OnClickListener buttonClickListener = new AdvertisementClickListener(this);
	private ResponseListener grabCallback=new AdvertisementNetCallback(this);
	private HttpClient grabRequester;
	/**
	 * Draws one random character and returns it as soon as a key with text holds different text;
	 * if every key is empty, the draw is returned as it is.
	 */
	private String pickDistractor(ArrayList<Button> keyButtons){
		String distractor = RandomWords.randomChar();
		
		for(int i=0;i<keyButtons.size();i++){
			String key = keyButtons.get(i).getText().toString();
			if(!TextUtils.isEmpty(key)){
				if(!TextUtils.equals(distractor, keyButtons.get(i).getText().toString())){
					return distractor;
				}else{
					pickDistractor(keyButtons);
				}
			}
		}
		return distractor;
	}
	/**
	 * Builds a danmaku of the given library type and shows it for 6 s in red at size 35. It
	 * returns without effect if the factory gives null or the view was released in onDestroy.
	 */
	void showDanmaku(int type,String content) {
        BaseDanmaku danmaku = master.flame.danmaku.danmaku.parser.DanmakuFactory.createDanmaku(type);
        if (danmaku == null || danmakuView == null) {
            return;
        }
        if(type == 1||type == 6){
        	// 在弹幕内容前补随机数量的空行
        	Random random=new Random();
        	// nextInt(8) gives 0 to 7, so times is 1 to 8. For example, 2 gives times 3 and lines
        	// ["", "", content]; with times 1 the loop does nothing and lines holds only the
        	// content.
        	int times=random.nextInt(8) + 1;
        	String[] lines = new String[times];
        	for(int i=0;i<lines.length-1;i++){
        		lines[i]="";
        	}
        	lines[times-1] = content;
 		   danmaku.lines = lines;
        }else{
        	 danmaku.text = content;
        }
        danmaku.padding = 5;
        danmaku.duration = new Duration(6000L);
        // Starts 500 ms after the view's current clock, not at it.
        danmaku.time = danmakuView.getCurrentTime() + 500;
        danmaku.textSize = 35.0F;
        danmaku.textColor = Color.RED;
        danmakuView.addDanmaku(danmaku);
    }
   
	
	/**
	 * Adds one key index that is not yet in slots and retries by recursion on a repeat.
	 * Precondition: slots must hold fewer than keyButtons.size() entries, or no unused index
	 * remains and the retries never stop.
	 */
	private void pickRandomSlot(ArrayList<Integer> slots){
		int r = new Random().nextInt(keyButtons.size());
		if(!slots.contains(r)){
			slots.add(r);
		}else{
			pickRandomSlot(slots);
		}
	}
	/**
	 * Turns "r,g,b" into three ints, e.g. "255,0,0" gives {255,0,0}. Null or empty input gives
	 * {0,0,0}, which Color.rgb turns into black. Input with fewer than three parts, or with parts
	 * that are not numbers, throws.
	 */
	private int[] parseColor(String colorString){
		int[] result = new int[3];
		if(!TextUtils.isEmpty(colorString)){
			String[] parts = colorString.split(",");
			result[0] = Integer.valueOf(parts[0]);
			result[1] = Integer.valueOf(parts[1]);
			result[2] = Integer.valueOf(parts[2]);
		}
		return result;
		
	}
	 
	 
	/**
	 * Writes s into the next box. When the number of filled boxes reaches the keyword length, it
	 * joins all boxes and compares the result with the keyword exactly. For example, with keyword
	 * "ABC" the third call sets answerIndex to 3, and "ABC" sends the grab and calls showDialog.
	 */
	final void inputChar(String s){
		// Writes only while answerIndex points at a real box; there is one box per keyword
		// character, so this bound equals keyword.length().
		if (answerIndex < answerViews.size() && answerIndex >= 0) {
			answerViews.get(answerIndex).setText(s);
			answerIndex++;
		}
		if (answerIndex == keyword.length()) {
			String answer = "";
			for (TextView tv : answerViews) {
				answer += tv.getText().toString();
			}
			if (answer.equals(keyword)) {
				switch (type) {
					case 0:
						grabBonus();
						break;
					case 1:
						grabTask();
						break;
				}
				// Runs on every correct answer, whether or not a request was sent.
				showDialog(this);

			} else {
				// A wrong answer clears every box and restarts input at the first box.
				for (TextView tv : answerViews) {
					tv.setText("");
					answerIndex = 0;
					ToastUtil.showToast(this, "您的答案不正确");
				}
			}
		}
	
	}
	
	/**
	 * With no logged-in user it calls CommonUtil.checkLogin and sends nothing. Otherwise it sends
	 * a GET with the user id, the model's bonus id and the signed query suffix from ApiConfig.
	 */
	private void grabBonus(){
		if(getLoginModel() == null){
			CommonUtil.checkLogin(this);
			return;
		}else{
		 String url = ApiConfig.baseUrl+"/api/bonus/grab?" +
		   		"userid="+AppState.loginUser.getUserid()
		   		+"&bonusid="+bonusDetail.getBonusid()
		   		
		   		+ApiConfig.buildSignedQuery();
		   Logger.log("url", url);
			// Passes 0 here and 1 in grabTask; both go through the same grabRequester and
			// callback.
			grabRequester.get(url, 0);
		}
		
	}
	
	/**
	 * Same flow as grabBonus, but it uses the task grab path with taskId from the intent.
	 */
	private void grabTask(){
		if(getLoginModel() == null){
			CommonUtil.checkLogin(this);
			return;
		}else{
		 String url = ApiConfig.baseUrl+"/api/task/grab?" +
		   		"userid="+AppState.loginUser.getUserid()
		   		+"&taskid="+taskId
		   		
		   		+ApiConfig.buildSignedQuery();
		   Logger.log("url", url);
			grabRequester.get(url, 1);
		}
		
	}
 
   /**
    * Picks one distinct random key for each keyword character and writes the characters in order.
    * For example, a 4-character keyword with slots [7, 2, 9, 0] puts character 0 on key 7 and
    * character 1 on key 2, and so on; the other 7 keys get distractors. Every key uses the model's
    * colour.
    */
   private void fillKeywordButtons(){
	   ArrayList<Integer> slots = new ArrayList<Integer>();
	   for(int i=0;i<keyword.length();i++){
		   pickRandomSlot(slots);
	   }
	   
	   for(int j=0;j<slots.size();j++){
		   int index = slots.get(j);
		   Button button = keyButtons.get(index);
		   int[] rgb = parseColor(bonusDetail.getColor());
		  
		   button.setTextColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
		   button.setText(keyword.substring(j,j+1));
	   }
	   // Runs after the keyword pass, so pickDistractor compares against keys that already hold
	   // keyword characters.
	   for(int i=0;i<keyButtons.size();i++){
		   if(!slots.contains(i)){
			   Button button = keyButtons.get(i);
			   int[] rgb = parseColor(bonusDetail.getColor());
			  
			   button.setTextColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
			   button.setText(pickDistractor(keyButtons));
		   }
	   }
   }
   
   
	/**
	 * Wraps msgId and param in a new Message and posts it to the given handler; initData uses this
	 * with mainHandler.
	 */
	@Override
	public void sendMessage(final int msgId, final Object param,
        	Handler handler) {
		Message msg = new Message();
		msg.what = msgId;
        msg.obj = param;
        handler.sendMessage(msg);
	}	 

	      
	      
	      
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // Fresco must be initialised before setContentView inflates the SimpleDraweeView in
	        // this layout.
	        Fresco.initialize(this);
	        setContentView(R.layout.activity_advertisement);
	        // initViews finds the views and fills the key list. initListeners reads the intent and
	        // adds the answer boxes to answerLayout. initData then needs the keyword, keys and
	        // model from both.
	        initViews();
	        initListeners();
	        initData();
	    }
	    
		@Override
		protected void initViews() {
			
			headerText = (TextView) findViewById(R.id.text_header);
			backLayout = (RelativeLayout) findViewById(R.id.layout_back);
			backLayout.setOnClickListener(buttonClickListener);
			mediaLayout = (LinearLayout) findViewById(R.id.layout_media);
			hintText = (TextView) findViewById(R.id.text_hint);
			titleText = (TextView) findViewById(R.id.text_title);
			answerLayout = (LinearLayout) findViewById(R.id.answer_container);
			backgroundImage = (ImageView) findViewById(R.id.advertisement_background);
			videoContainer = (RelativeLayout) findViewById(R.id.media_container);
			animatedImage = (SimpleDraweeView) findViewById(R.id.animation_content);
			videoView = (VideoView) findViewById(R.id.video_content);
			danmakuView = (DanmakuView) findViewById(R.id.danmaku_view);
			
		    // The delete key sits between keyButton5 and keyButton7 but is not added, so list
		    // index 5 is keyButton7.
		    keyButtons = new ArrayList<Button>();
			keyButton1 = (Button) findViewById(R.id.poetry_key_1);
			 keyButton1.setOnClickListener(buttonClickListener);
			keyButtons.add(keyButton1);
			
			 keyButton2 = (Button) findViewById(R.id.poetry_key_2);
			 keyButton2.setOnClickListener(buttonClickListener);
			 keyButtons.add(keyButton2);
			 
			 keyButton3 = (Button) findViewById(R.id.poetry_key_3);
			 keyButton3.setOnClickListener(buttonClickListener);
			 keyButtons.add(keyButton3);
			 
			 keyButton4 = (Button) findViewById(R.id.poetry_key_4);
			 keyButton4.setOnClickListener(buttonClickListener);
			 keyButtons.add(keyButton4);
			 
			 keyButton5 = (Button) findViewById(R.id.poetry_key_5);
			 keyButton5.setOnClickListener(buttonClickListener);
			 keyButtons.add(keyButton5);
			 
			 deleteButton = (Button) findViewById(R.id.poetry_key_delete);
			 deleteButton.setOnClickListener(buttonClickListener);
			 
			 keyButton7 = (Button) findViewById(R.id.poetry_key_7);
			 keyButton7.setOnClickListener(buttonClickListener);
			 keyButtons.add(keyButton7);
			 
			 keyButton8 = (Button) findViewById(R.id.poetry_key_8);
			 keyButton8.setOnClickListener(buttonClickListener);
			 keyButtons.add(keyButton8);
			 
			 keyButton9 = (Button) findViewById(R.id.poetry_key_9);
			 keyButton9.setOnClickListener(buttonClickListener);
			 keyButtons.add(keyButton9);
			 
			 keyButton10 = (Button) findViewById(R.id.poetry_key_10);
			 keyButton10.setOnClickListener(buttonClickListener);
			 keyButtons.add(keyButton10);
			 
			 keyButton11 = (Button) findViewById(R.id.poetry_key_11);
			 keyButton11.setOnClickListener(buttonClickListener);
			 keyButtons.add(keyButton11);
			 
			 keyButton12 = (Button) findViewById(R.id.poetry_key_12);
			 keyButton12.setOnClickListener(buttonClickListener);
			 keyButtons.add(keyButton12);
			
		}

		@Override
		protected void initListeners() {
			mainHandler = new AdvertisementHandler(this);
			grabRequester = new HttpClient(grabCallback);
			imageLoader=ImageLoaderHelper.getImageLoader(this);
		    // Defaults to 0, the bonus flow, when the extra is missing.
		    type = getIntent().getIntExtra("type", 0);
			switch(type){
			case 0:
				shopId = getIntent().getStringExtra("shopid");
				bonusId = getIntent().getStringExtra("bonusId");
				break;
			case 1:
				taskId =	getIntent().getStringExtra("taskid");
				break;
			}
			
			// The model extra is required, and its keyword must not be null, since its length sets
			// the number of boxes and later the key layout.
			bonusDetail = getIntent().getParcelableExtra("model");
			keyword = bonusDetail.getKeyword();
			answerViews = new ArrayList<TextView>();
			// 46 dp is turned into pixels so the square boxes keep the same size on any density;
			// the margins below are raw pixels.
			int boxSize = DensityUtils.dpToPx(this, 46f);
			for(int i=0;i<keyword.length();i++){
				TextView tv = new TextView(this);
				
				
				
				tv.setBackgroundResource(R.drawable.keyword_button_bg);
				tv.setGravity(Gravity.CENTER);
				tv.setTextColor(Color.BLACK);
				tv.setTextSize(30);
				// Replaces the black set above, so the box text shows in the myhint colour.
				tv.setTextColor(getResources().getColor(R.color.myhint));
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(boxSize,boxSize);
				params.setMargins(10, 5, 10, 5);
				tv.setLayoutParams(params);
				answerViews.add(tv);
				answerLayout.addView(tv);
			}
			
			
		}
		

		@Override
		protected void initData() {
			// Type 0 keeps the header text from the layout.
			if(type == 1){
				headerText.setText("做任务");
			}else if(type == 0){
				
			}
			
			titleText.setText(bonusDetail.getTitle());
			hintText.setText("亲，请输入广告中的红字口令");
			
			imageLoader.displayImage(bonusDetail.getBackground(), backgroundImage,ImageLoaderHelper.createDefaultDisplayOptions());
			// Model type 2 shows the animated image and posts message 3000 to mainHandler at once.
			// Keys are filled only in this branch and the type 3 branch, so any other model type
			// leaves every key blank.
			if(bonusDetail.getType() == 2){
				mediaLayout.setVisibility(View.VISIBLE);
				
				ImageRequest request =
					       ImageRequestBuilder
					           .newBuilderWithSource(Uri.parse(bonusDetail.getUrl()))
					           .build();

					   AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
					       .setImageRequest(request)
					       .setAutoPlayAnimations(true)
					       .build();
					 
					   animatedImage.setController(controller);
					  
				sendMessage(3000,null,mainHandler);
				fillKeywordButtons();
			}
			// Model type 3 hides the image and shows the video with the danmaku layer.
			if(bonusDetail.getType() == 3){
				mediaLayout.setVisibility(View.VISIBLE);
				animatedImage.setVisibility(View.GONE);
				
				videoView.setVideoURI(Uri.parse(bonusDetail.getUrl()));
				videoView.setVisibility(View.VISIBLE);
				
				// Danmaku type key 1 is capped at 5 lines, and keys 1 and 5 are kept from
				// overlapping; both maps go to the global config below.
				HashMap<Integer,Integer> maxLines = new HashMap<Integer,Integer>();
				maxLines.put(1, 5);
				HashMap<Integer,Boolean> overlappingEnablePair = new HashMap<Integer,Boolean>();
				overlappingEnablePair.put(1, true);
				overlappingEnablePair.put(5, true);
				
				danmakuView.setVisibility(View.VISIBLE);
				
				// DEFAULT is a static shared instance, so these settings apply to every danmaku
				// view in the process, not only this one.
				DanmakuGlobalConfig.DEFAULT
				.setDanmakuStyle(2, 3).setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f).setCacheStuffer(new SpannedCacheStuffer())
                .setMaximumLines(maxLines)
                .preventOverlapping(overlappingEnablePair);
		         if (danmakuView != null) {
		             danmakuParser = new AdvertisementDanmakuParser(this);
		             
		             // The callback is set before prepare, so it is in place when preparation
		             // ends.
		             danmakuView.setCallback(new AdvertisementDanmakuCallback(this));
		             
		             danmakuView.prepare(danmakuParser);
		             danmakuView.showFPS(false);
		             danmakuView.enableDanmakuDrawingCache(true);
		         }
		         
		         videoView.setOnPreparedListener(new AdvertisementPreparedListener(this));
		         videoView.setOnCompletionListener(new AdvertisementCompletionListener(this));
		         fillKeywordButtons();
			}
					
				
			
			

		}

		@Override
		protected void onDestroy() {
			super.onDestroy();
			// release frees the danmaku engine, and setting the field to null makes later
			// showDanmaku calls return early.
			if (videoView != null) {
				videoView.destroyDrawingCache();
			}
			if (danmakuView != null) {
		        danmakuView.release();
		        danmakuView = null;
		    }
		
		}
			



		@Override
		protected void onPause() {
			super.onPause();
			// Pauses only a prepared view.
			if (danmakuView != null && danmakuView.isPrepared()) {
	            danmakuView.pause();
	        }
	    
		
		}
		
		
		@Override
		protected void onResume() {
			super.onResume();
			// Resumes only a view that is prepared and was paused, matching onPause.
			if (danmakuView != null && danmakuView.isPrepared()
	                && danmakuView.isPaused()) {
	            danmakuView.resume();
	        }
		       
		}

	
}
