/*
 * Maps short route strings such as "home" or "album/item" to activity classes and launches the
 * mapped activity with optional extras. One lazily created instance holds the table, which
 * refreshUrl fills from the configuration and addUrl/removeUrl change at runtime. Both start
 * methods look the route up, add CLEAR_TOP for "home", copy the extras, record the route in
 * mLastUrl and fire the intent. startActivityForResult rebuilds the table once when the route is
 * missing. The plain startActivity returns false for any unknown route, so refreshUrl must have
 * run before those launches can succeed.
 */
package com.dalbelio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalbelio.activities.AgreementActivity;
import com.dalbelio.activities.HomeWebActivity;
import com.dalbelio.activities.MapActivity;
import com.dalbelio.activities.ProfileActivity;
import com.dalbelio.activities.UserMigrationActivity;
import com.dalbelio.activities.UserRegisterActivity;
import com.dalbelio.activities.WebActivity;
import com.dalbelio.activities.WebSplashActivity;
import com.dalbelio.component.InfoActivity;
import com.dalbelio.component.LinkActivity;
import com.dalbelio.component.MCActivity;
import com.dalbelio.component.PunchActivity;
import com.dalbelio.component.PushActivity;
import com.dalbelio.component.ReservationActivity;
import com.dalbelio.component.ShowcaseLauncherActivity;
import com.dalbelio.component.TestbedActivity;
import com.dalbelio.component.TwitterActivity;
import com.dalbelio.component.album.AlbumActivity;
import com.dalbelio.component.album.AlbumContainerActivity;
import com.dalbelio.component.album.AlbumItemActivity;
import com.dalbelio.component.board.BoardActivity;
import com.dalbelio.component.board.BoardContainerActivity;
import com.dalbelio.component.board.BoardItemActivity;
import com.dalbelio.component.catalog.CatalogActivity;
import com.dalbelio.component.catalog.CatalogContainerActivity;
import com.dalbelio.component.catalog.CatalogItemWebActivity;
import com.dalbelio.component.coupon.CouponActivity;
import com.dalbelio.component.coupon.CouponItemActivity;
import com.dalbelio.component.inquiry.InquiryActivity;
import com.dalbelio.component.inquiry.InquiryFinishActivity;
import com.dalbelio.component.map.MapListActivity;
import com.dalbelio.component.panorama.PanoramaActivity;
import com.dalbelio.component.rss.RssActivity;
import com.dalbelio.component.rss.RssItemActivity;
import com.dalbelio.component.youtube.YoutubeActivity;
import com.dalbelio.configuration.MPConfiguration;

import java.util.Hashtable;

public class MPNavigator {

	/**
	 * Volatile is what makes the double-checked locking in getInstance work: without it another
	 * thread could see a non-null reference to a not yet fully constructed navigator.
	 */
	private static volatile MPNavigator navigator;
	
	/**
	 * Route string to activity class; Hashtable synchronizes each call and throws
	 * NullPointerException for a null key or value, and a later put with the same route replaces
	 * the earlier class.
	 */
	private Hashtable<String, Class<?>> urlMap = new Hashtable<String, Class<?>>();
	
	/**
	 * Route of the most recent successful launch; a failed lookup leaves it unchanged.
	 */
	private String mLastUrl;	

	/**
	 * The unlocked null check keeps the common path lock-free, and the second check inside the
	 * lock stops two racing threads from each creating an instance.
	 */
	public static MPNavigator getInstance() {
		if (navigator == null) {
			synchronized (MPNavigator.class) {
				if (navigator == null) {
					navigator = new MPNavigator();
					navigator.mLastUrl = null;
				}
			}
		}
		return navigator;
	}

	/**
	 * Replaces any class already mapped to the same route; a null route or class makes the
	 * Hashtable throw.
	 */
	public void addUrl(String url, Class<?> className) {
		urlMap.put(url, className);
	}
	public void removeUrl(String url) {
		urlMap.remove(url);
	}
	/**
	 * Same as the three-argument form with no extras, so the launched activity sees only what the
	 * intent itself carries.
	 */
	public boolean startActivity(Context context, String url) {
		return startActivity(context, url, null);
	}
	public Class<?> getUrlClass(String url) {
		return urlMap.get(url);
	}
	/**
	 * Equivalent to getUrlClass(url) != null; it does not rebuild the table, so a route refreshUrl
	 * would add still reports false until refreshUrl runs.
	 */
	public boolean isValidUrl(String url) {
		Class<?> cls = urlMap.get(url);
		if (cls != null)
			return true;
		return false;
	}

	/**
	 * Returns true only when the route is already mapped; unlike startActivityForResult it never
	 * refreshes the table, so an unknown route fails silently with false.
	 */
	public boolean startActivity(Context context, String url, Bundle extras) {
		Class<?> cls = urlMap.get(url);
		if (cls != null) {
			Intent intent = new Intent(context, cls);
			// goHome
			if (url.equals("home")) {
				// With CLEAR_TOP, if the home activity is already in the back stack the activities
				// above it are finished instead of a second home being stacked on top.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			if (extras != null) {
				intent.putExtras(extras);
			}
			// Recorded only after the lookup succeeded, just before the launch.
			mLastUrl = url;
			context.startActivity(intent);
			return true;
		}
		return false;
	}

	/**
	 * Same launch steps as startActivity, but the result is delivered to the given activity's
	 * onActivityResult under requestCode.
	 */
	public boolean startActivityForResult(Activity activity, String url, Bundle extras, int requestCode) {
		Class<?> cls = urlMap.get(url);
		if (cls == null) {
			// A missing route triggers one full rebuild from the global configuration; the second
			// lookup on the next line then decides, and a route refreshUrl does not register still
			// returns false.
			refreshUrl(activity, MPConfiguration.getInstance());
		}
		cls = urlMap.get(url);
		if (cls != null) {
			Intent intent = new Intent(activity, cls);
			// goHome
			if (url.equals("home")) {
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			if (extras != null) {
				intent.putExtras(extras);
			}
			mLastUrl = url;
			activity.startActivityForResult(intent, requestCode);
			return true;
		}
		return false;
	}
	
	/**
	 * Registers every built-in route; calling it again overwrites these entries but keeps routes
	 * added through addUrl that it does not touch.
	 */
	public void refreshUrl(Context context, MPConfiguration configuration) {
		//----------------------------------------
		// 앨범
		//----------------------------------------
		if (configuration.components.album != null) {
			// With, say, 3 categories "album" opens the category list and "album_item" opens one
			// category's grid; with 1 or 0 categories "album" opens the grid directly and
			// "album_item" is not set here.
			if (configuration.components.album.category.length > 1) {
				this.addUrl("album", AlbumContainerActivity.class);
				this.addUrl("album_item", AlbumActivity.class);
			}
			else {
				this.addUrl("album", AlbumActivity.class);
			}
		}
		// Registered whether or not the album component is configured.
		this.addUrl("album/item", AlbumItemActivity.class);
		
		//----------------------------------------
		// 홈
		//----------------------------------------
		this.addUrl("home", HomeWebActivity.class);
		
		//----------------------------------------
		// 게시판
		//----------------------------------------
		this.addUrl("board", BoardContainerActivity.class);
		// The list screen for "board" goes through its container, and "board_item" is its
		// per-entry list.
		this.addUrl("board_item", BoardActivity.class);
		this.addUrl("board/item", BoardItemActivity.class);
		
		//----------------------------------------
		// 카달로그
		//----------------------------------------
		this.addUrl("catalog", CatalogContainerActivity.class);
		this.addUrl("catalog_item", CatalogActivity.class);
		this.addUrl("catalog/item", CatalogItemWebActivity.class);
		
		//----------------------------------------
		// 멤버십
		//----------------------------------------
		this.addUrl("mc", MCActivity.class);
		
		//----------------------------------------
		// 문의
		//----------------------------------------
		this.addUrl("inquiry", InquiryActivity.class);
		this.addUrl("inquiry/finish", InquiryFinishActivity.class);
		
		//----------------------------------------
		// 테스트
		//----------------------------------------
		this.addUrl("testbed", TestbedActivity.class);
		
		//----------------------------------------
		// 쿠폰
		//----------------------------------------
		this.addUrl("coupon", CouponActivity.class);
		this.addUrl("coupon/item", CouponItemActivity.class);
		
		//----------------------------------------
		// 소셜
		//----------------------------------------
		this.addUrl("twitter", TwitterActivity.class);
		this.addUrl("youtube", YoutubeActivity.class);
		this.addUrl("link", LinkActivity.class);

		//----------------------------------------
		// 지도
		//----------------------------------------
		this.addUrl("map", MapListActivity.class);
		this.addUrl("map_full", MapActivity.class);
		
		//----------------------------------------
		// 개별화면 (정보)
		//----------------------------------------
		this.addUrl("info", InfoActivity.class);
		
		//----------------------------------------
		// RSS
		//----------------------------------------
		this.addUrl("rss", RssActivity.class);
		this.addUrl("rss/item", RssItemActivity.class);
		
		//----------------------------------------
		// 예약
		//----------------------------------------
		this.addUrl("reservation", ReservationActivity.class);
		
		//----------------------------------------
		// for Showcase
		//----------------------------------------
		this.addUrl("showcase/launcher", ShowcaseLauncherActivity.class);

		//----------------------------------------
		// for Push
		//----------------------------------------
		this.addUrl("push", PushActivity.class);

		//----------------------------------------
		// Stamp Punch
		//----------------------------------------
		this.addUrl("punch", PunchActivity.class);
		// Two route names lead to the same activity, so either can appear in configuration.
		this.addUrl("stamp", PunchActivity.class);
		
		//----------------------------------------
		// VR
		//----------------------------------------
		this.addUrl("vr", PanoramaActivity.class);
		// As with punch and stamp, both names open the same panorama screen.
		this.addUrl("panorama", PanoramaActivity.class);

		//----------------------------------------
		// 웹뷰
		//----------------------------------------
		this.addUrl("web", WebActivity.class);
		
		//----------------------------------------
		// 웹 스플래쉬
		//----------------------------------------				
		this.addUrl("splash", WebSplashActivity.class);
		
		//----------------------------------------
		// 프로필
		//----------------------------------------
		this.addUrl("profile", ProfileActivity.class);
		
		//----------------------------------------
		// 멤버 마이그레이션
		//----------------------------------------
		this.addUrl("migration", UserMigrationActivity.class);

		//----------------------------------------
		// 멤버 회원가입
		//----------------------------------------
		this.addUrl("register", UserRegisterActivity.class);
		
		//----------------------------------------
		// 약관 보기
		//----------------------------------------
		this.addUrl("agreement", AgreementActivity.class);
	}
}
