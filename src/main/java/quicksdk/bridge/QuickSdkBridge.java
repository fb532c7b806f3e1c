/*
 * Connects a Cocos2d-x game's script layer to the QuickSDK account and payment SDK and to the
 * TTAdSdk rewarded-video SDK. Script calls arrive on public methods such as login2, pay2,
 * submitRoleInfo and showRewardAd, and most of them switch to the UI thread before calling the
 * SDK. SDK results come back through notifiers and listeners, which send events to the script with
 * cc.director.emit on the GL thread, most after a 200 ms delay. init2 must run first: it stores
 * the Context that every other method casts to Cocos2dxActivity or Activity, then starts the SDKs
 * either directly or after the privacy dialog is accepted. Two kinds of state are shared between
 * calls: the fields of the latest order, which the pay callback reads, and roleInfoMap, which
 * submitRoleInfo fills and pay2 reads.
 */
package quicksdk.bridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Objects;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class QuickSdkBridge {
	private static QuickSdkBridge instance = null;
    /**
     * Set by init2. Every method casts it to Cocos2dxActivity or Activity, so it must be the
     * running game activity before any other method is called.
     */
    private Context context = null;
	/**
	 * Read only when the ANDROID_ID setting is looked up for the jsbbuyinit1 event.
	 */
	private ContentResolver contentResolver = null;

	/**
	 * Creates the single instance on the first call and returns that same object afterwards, so
	 * the context stored by init2 is seen by every later caller.
	 */
	public static QuickSdkBridge getInstance(){
		if (QuickSdkBridge.instance == null){
			QuickSdkBridge.instance = new QuickSdkBridge();
		}
		return QuickSdkBridge.instance;
	}

	private String logTag = "jswrapper";

	/**
	 * Assigned only in the TTAdSdk.start success callback. loadRewardVideo checks
	 * TTAdSdk.isSdkReady before it uses this field.
	 */
	private TTAdManager adManager;
	private String appKey = "YOUR_APP_KEY";
	private String productCode = "YOUR_PRODUCT_CODE";
	private String pangleAppId = "YOUR_PANGLE_APP_ID";
	private String appName = "天天闯关";
	private String adCodeId = "YOUR_AD_CODE_ID";

	/**
	 * These three fields hold the arguments of the latest pay2 call. The pay success callback
	 * reports these fields, not its own arguments, so its event carries whatever pay2 stored last.
	 */
	private String orderId;
	private String productId;
	private String extras;
	/**
	 * Holds the keys serverID, gameRoleName (Base64), gameRoleID, roleCreateTime, gameRoleLevel
	 * and isnew. Entries build up across submitRoleInfo calls: a repeated key is overwritten and
	 * no key is ever removed.
	 */
	private HashMap<String, String> roleInfoMap = new HashMap<String, String>();

	/**
	 * Runs on the UI thread. It registers the notifiers before Sdk.init so that listeners already
	 * exist when init reports back. It then forwards onCreate and starts the ad SDK.
	 */
	private void initSdk(){
		((Cocos2dxActivity)this.context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				QuickSDK.getInstance().setIsLandScape(false);
				/**注册SDK相关的回调*/
				initNotifiers();
				Sdk.getInstance().init((Activity)context, appKey, productCode);
				Sdk.getInstance().onCreate((Activity)context);
				TTAdSdk.init(context, new TTAdConfig.Builder()
						.appId(pangleAppId)
						.appName(appName)
						.debug(true)
						.build());
				// start is asynchronous. Until success runs, adManager stays null and showRewardAd
				// answers with jsbadnotready. A failure is only logged, so ads stay unavailable
				// for the session.
				TTAdSdk.start(new TTAdSdk.Callback() {
					@Override
					public void success() {
						Log.d(logTag, "Pangle start success: " + TTAdSdk.isSdkReady());
						adManager = TTAdSdk.getAdManager();
					}
					@Override
					public void fail(int code, String msg) {
						Log.d(logTag, "Pangle start fail code:" + code + " msg:" + msg);
					}
				});
			}
		});
	}

	/**
	 * Chains the notifier setters. Login maps to jsbLoginSuccess or jsbLoginFail, switch account
	 * to jsbLoginSwitch, and logout and exit success to jsbLoginOut. Pay maps to jsbbuysuccess or
	 * jsbbuyfail, whose code is "3" for a failure and "2" for a cancel.
	 */
	private void initNotifiers(){
		// The script is never told the result of init; both outcomes are only logged.
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				Log.d(logTag, "init success");
			}

			@Override
			public void onFailed(String message, String trace) {
				Log.d(logTag, "init fail:" + message + " trace:" + trace);
			}
		}).setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				if (userInfo != null) {
					// The login id joins the channel type and the UID with an underscore. For
					// example, channel type 12 and UID "abc" give "12_abc".
					final String loginId = Extend.getInstance().getChannelType() + "_" + userInfo.getUID();
					Log.d(logTag, "user age:" + userInfo.getAge());
					Log.d(logTag, "login success uid:" + loginId + " username:" + userInfo.getUserName());
					// Waits 200 ms, then moves to the GL thread, because evalString has to run
					// where the script engine lives.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							((Cocos2dxActivity)context).runOnGLThread(new Runnable() {
								@Override
								public void run() {
									try {
										// The event carries the id, its URL-encoded form and the
										// id again. For "12_abc" the encoded form is unchanged,
										// since letters, digits and underscores are not escaped.
										// If anything throws, the catch sends jsbLoginFail with
										// code "1" instead.
										Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit(\"jsbLoginSuccess\",\"" + loginId + "\",\"" + URLEncoder.encode(loginId, "UTF-8") + "\",\"" + loginId + "\");");
									} catch (Exception e) {
										Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit(\"jsbLoginFail\",\"1\",\"\");");
										Log.d(logTag, e.toString());
									}
								}
							});
						}
					}, 200);
				} else {
					// A null userInfo, a failure and a cancel all send the same jsbLoginFail with
					// code "1", so the script cannot tell them apart.
					Log.d(logTag, "login fail:userinfo is null");
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							((Cocos2dxActivity)context).runOnGLThread(new Runnable() {
								@Override
								public void run() {
									Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit(\"jsbLoginFail\",\"1\",\"\");");
								}
							});
						}
					}, 200);
				}
			}

			@Override
			public void onFailed(String message, String trace) {
				Log.d(logTag, "login fail:" + message + " trace:" + trace);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						((Cocos2dxActivity)context).runOnGLThread(new Runnable() {
							@Override
							public void run() {
								Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit(\"jsbLoginFail\",\"1\",\"\");");
							}
						});
					}
				}, 200);
			}

			@Override
			public void onCancel() {
				Log.d(logTag, "login cancel");
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						((Cocos2dxActivity)context).runOnGLThread(new Runnable() {
							@Override
							public void run() {
								Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit(\"jsbLoginFail\",\"1\",\"\");");
							}
						});
					}
				}, 200);
			}
		}).setLogoutNotifier(new LogoutNotifier() {
			@Override
			public void onSuccess() {
				Log.d(logTag, "logout success");
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						((Cocos2dxActivity)context).runOnGLThread(new Runnable() {
							@Override
							public void run() {
								Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit(\"jsbLoginOut\",\"\");");
							}
						});
					}
				}, 200);
			}

			@Override
			public void onFailed(String message, String trace) {
				// A failed logout still sends jsbLoginOut, so the script treats it exactly like a
				// successful one.
				Log.d(logTag, "logout fail:" + message + " trace:" + trace);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						((Cocos2dxActivity)context).runOnGLThread(new Runnable() {
							@Override
							public void run() {
								Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit(\"jsbLoginOut\",\"\");");
							}
						});
					}
				}, 200);
			}
		}).setSwitchAccountNotifier(new SwitchAccountNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				if (userInfo != null) {
					// The switch id is the login id: channel type, an underscore, then the UID.
					final String loginId = Extend.getInstance().getChannelType() + "_" + userInfo.getUID();
					Log.d(logTag, "loginSwitch success uid:" + userInfo.getUID() + " username:" + userInfo.getUserName());
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							((Cocos2dxActivity)context).runOnGLThread(new Runnable() {
								@Override
								public void run() {
									try {
										// Unlike login, an exception here is only logged and the
										// script receives no event.
										Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit(\"jsbLoginSwitch\",\"" + loginId + "\",\"" + URLEncoder.encode(loginId, "UTF-8") + "\",\"" + loginId + "\");");
									} catch (Exception e) {
										Log.d(logTag, e.toString());
									}
								}
							});
						}
					}, 200);
				} else {
					// A null userInfo, a failure and a cancel on switch account are only logged;
					// the script gets no event for any of them.
					Log.d(logTag, "loginSwitch fail:userinfo is null");
				}
			}

			@Override
			public void onFailed(String message, String trace) {
				Log.d(logTag, "switchaccount fail:" + message + " trace:" + trace);
			}

			@Override
			public void onCancel() {
				Log.d(logTag,"switchaccount cancel");
			}
		}).setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID,
								  String extrasParams) {
				Log.d(logTag,"pay success sdkOrderID:" + sdkOrderID + " cpOrderID:" + cpOrderID + " extrasParams:" + extrasParams);
				// Reports the stored orderId, the SDK order id, the callback's cpOrderID
				// Base64-encoded with NO_WRAP so the result has no line breaks, and the stored
				// extras (the isGift value passed to pay2).
				stats.OrderTracker.reportPaid(orderId, sdkOrderID, Base64.encodeToString(cpOrderID.getBytes(), Base64.NO_WRAP), extras);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						((Cocos2dxActivity)context).runOnGLThread(new Runnable() {
							@Override
							public void run() {
								// orderId and productId come from the fields set by pay2. The last
								// two arguments are always empty.
								Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit(\"jsbbuysuccess\", \"" + orderId + "\",\"" + productId + "\",\"\",\"\");");
							}
						});
					}
				}, 200);
			}

			@Override
			public void onFailed(String cpOrderID, String message, String trace) {
				Log.d(logTag,"pay fail:" + message + " trace:" + trace);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						((Cocos2dxActivity)context).runOnGLThread(new Runnable() {
							@Override
							public void run() {
								Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit(\"jsbbuyfail\", \"3\");");
							}
						});
					}
				}, 200);
			}

			@Override
			public void onCancel(String cpOrderID) {
				Log.d(logTag,"pay cancel");
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						((Cocos2dxActivity)context).runOnGLThread(new Runnable() {
							@Override
							public void run() {
								Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit(\"jsbbuyfail\", \"2\");");
							}
						});
					}
				}, 200);
			}
		}).setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess() {
				// Exit success sends the same jsbLoginOut event as logout. An exit failure is only
				// logged.
				Log.d(logTag,"exit success");
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						((Cocos2dxActivity)context).runOnGLThread(new Runnable() {
							@Override
							public void run() {
								Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit(\"jsbLoginOut\",\"\");");
							}
						});
					}
				}, 200);
			}
			@Override
			public void onFailed(String message, String trace) {
				Log.d(logTag,"exit fail:" + message + " trace:" + trace);
			}
		});
	}

	/**
	 * Creates a new TTAdNative on each call and asks it to load one rewarded video for adCodeId.
	 * The video is shown as soon as it is ready. If the SDK is not ready, only jsbadnotready is
	 * sent.
	 */
	private void loadRewardVideo() {
		if (!TTAdSdk.isSdkReady()) {
			((Cocos2dxActivity)this.context).runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit(\"jsbadnotready\");");
				}
			});
			return;
		}
		TTAdNative adNative = adManager.createAdNative(this.context);
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(adCodeId)
				.setAdLoadType(TTAdLoadType.LOAD)
				.build();
		adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
			// Both load callbacks can fire for the one ad: whichever comes first shows it.
			private boolean shown = false;

			@Override
			public void onError(int code, String message) {
				// A load error is only logged, so the script receives neither jsbadsuccess nor
				// jsbadhidden for this request.
				Log.d(logTag, "TTAdNative onError code:" + code + " msg:" + message);
			}

			@Override
			public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
				Log.d(logTag, "TTAdNative onRewardVideoAdLoad:" + ad.toString());
				if (shown) {
					return;
				}
				shown = true;
				// The shared listener is attached before showing the ad, so events fired at show
				// time reach it.
				ad.setRewardAdInteractionListener(rewardAdListener);
				ad.showRewardVideoAd((Activity)context);
			}

			// This overload receives no ad, so showing is left to the overload that does.
			@Override
			public void onRewardVideoCached() {

			}

			@Override
			public void onRewardVideoCached(TTRewardVideoAd ad) {
				Log.d(logTag, "TTAdNative onRewardVideoCached:" + ad.toString());
				if (shown) {
					return;
				}
				shown = true;
				ad.setRewardAdInteractionListener(rewardAdListener);
				ad.showRewardVideoAd((Activity)context);
			}
		});
	}

	/**
	 * One listener shared by every ad that is shown. Only onAdClose and onRewardArrived notify the
	 * script; every other callback only logs.
	 */
	private final TTRewardVideoAd.RewardAdInteractionListener rewardAdListener = new TTRewardVideoAd.RewardAdInteractionListener() {
		@Override
		public void onAdShow() {
			Log.d(logTag, "TTRewardVideoAd onAdShow");
		}

		@Override
		public void onAdVideoBarClick() {
			Log.d(logTag, "TTRewardVideoAd onAdVideoBarClick");
		}

		@Override
		public void onAdClose() {
			Log.d(logTag, "TTRewardVideoAd onAdClose");
			((Cocos2dxActivity)context).runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit(\"jsbadhidden\");");
				}
			});
		}

		@Override
		public void onVideoError() {
			Log.d(logTag, "TTRewardVideoAd onVideoError");
		}

		@Override
		public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
			// The reward is granted only through onRewardArrived; this callback just logs.
			Log.d(logTag, "TTRewardVideoAd onRewardVerify");
		}

		@Override
		public void onSkippedVideo() {
			Log.d(logTag, "TTRewardVideoAd onSkippedVideo");
		}

		@Override
		public void onVideoComplete() {
			Log.d(logTag, "TTRewardVideoAd onVideoComplete");
		}

		@Override
		public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
			Log.d(logTag, "TTRewardVideoAd onRewardArrived isRewardValid:" + isRewardValid + " rewardType:" + rewardType + " extraInfo:" + extraInfo.toString());
			// The script receives "jsbadsuccess" only for a valid reward of type 0. Other
			// types are only logged.
			if (isRewardValid && rewardType == 0) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						((Cocos2dxActivity)context).runOnGLThread(new Runnable() {
							@Override
							public void run() {
								Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit(\"jsbadsuccess\");");
							}
						});
					}
				}, 200);
			}
		}
	};


	/**
	 * The argument is ignored. The result arrives through the LoginNotifier, not as a return
	 * value.
	 */
	public void login2(String args) {
		((Cocos2dxActivity)this.context).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				User.getInstance().login((Activity)context);
			}
		});
	}

	/**
	 * The argument is ignored. The result arrives through the LogoutNotifier as jsbLoginOut.
	 */
	public void logout2(String args) {
		((Cocos2dxActivity)this.context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				User.getInstance().logout((Activity)context);
			}
		});
	}

	/**
	 * Must be called from the activity's onActivityResult so the SDK receives results for the
	 * screens it opened.
	 */
	public void onActivityResult2(int requestCode, int resultCode, Intent data) {
		Sdk.getInstance().onActivityResult((Activity)this.context, requestCode, resultCode, data);
	}

	/**
	 * Must run before any other method. The privacy flag "showPrivace" in "MyPreferences" decides
	 * the path: if it is missing, empty or "1", the dialog is shown first; if it is "0", the SDKs
	 * start immediately. On the immediate path no jsbstart is sent from here; emitStartIfAccepted
	 * sends it instead.
	 */
	public void init2(Context context, Application application, ContentResolver contentResolver) {
		this.context = context;
		this.contentResolver = contentResolver;
		stats.OrderTracker.init();
		//隐私弹窗提示
		final SharedPreferences prefs = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
		// The default of "1" means a first launch always shows the privacy dialog.
		String showPrivace = prefs.getString("showPrivace", "1");
		if(showPrivace.isEmpty() || showPrivace.equals("1")){
			Sdk.getInstance().showPrivace((Activity) this.context, new BaseCallBack() {
				@Override
				public void onSuccess(Object... objects) {
					initSdk();
					// Saving "0" makes every later launch skip the dialog and take the else
					// branch.
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("showPrivace","0");
					editor.apply();
					// jsbstart is sent 500 ms after the SDKs start, longer than the 200 ms used
					// for other events.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							((Cocos2dxActivity)context).runOnGLThread(new Runnable() {
								@Override
								public void run() {
									Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit(\"jsbstart\");");
								}
							});
						}
					}, 500);
				}

				@Override
				public void onFailed(Object... objects) {
					// Declining the dialog ends the process, so the SDKs are never started.
					System.exit(0);
				}
			});
		} else {
			initSdk();
		}
	}

	/**
	 * These lifecycle methods each forward one Activity callback to the SDK with the stored
	 * activity. Each must be called from its matching callback.
	 */
	public void onDestroy2() {
		Sdk.getInstance().onDestroy((Activity)this.context);
	}

	public void onNewIntent2(Intent data) {
		Sdk.getInstance().onNewIntent(data);
	}

	public void onPause2() {
		Sdk.getInstance().onPause((Activity)this.context);
	}

	public void onRestart2() {
		Sdk.getInstance().onRestart((Activity)this.context);
	}

	public void onResume2() {
		Sdk.getInstance().onResume((Activity)this.context);
	}

	public void onStart2() {
		Sdk.getInstance().onStart((Activity)this.context);
	}

	public void onStop2() {
		Sdk.getInstance().onStop((Activity)this.context);
	}

	/**
	 * Stores the order fields for the pay callback, then builds the role from roleInfoMap, so
	 * submitRoleInfo must already have filled gameRoleName and the other keys. isGift is kept only
	 * as extras for reporting and is not sent to the SDK.
	 */
	public void pay2(String orderId, String productId, String isGift, String goodsName,String price) {
		Log.d(logTag,"orderID:" + orderId);
		Log.d(logTag,"productId:" + productId);
		
		this.orderId = orderId;
		this.productId = productId;
		this.extras = isGift;

		((Cocos2dxActivity)this.context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameRoleInfo gameRoleInfo = new GameRoleInfo();
				gameRoleInfo.setServerID(roleInfoMap.get("serverID")); // 角色所属服务器id
				// The map holds no server name, so the server id fills that field as well.
				gameRoleInfo.setServerName(roleInfoMap.get("serverID")); // 角色所属服务器名称
				// gameRoleName arrives Base64-encoded. For example, "Qm9i" decodes to "Bob".
				gameRoleInfo.setGameRoleName(new String(Base64.decode(roleInfoMap.get("gameRoleName"), Base64.NO_WRAP)));//角色名称
				gameRoleInfo.setGameRoleID(roleInfoMap.get("gameRoleID"));//角色id
				gameRoleInfo.setRoleCreateTime(roleInfoMap.get("roleCreateTime")); //角色创建时间
				gameRoleInfo.setGameUserLevel(roleInfoMap.get("gameRoleLevel")); //游戏角色等级
				gameRoleInfo.setVipLevel("0"); //vip等级
				gameRoleInfo.setGameBalance("0"); //角色游戏币余额
				gameRoleInfo.setPartyName("无"); //帮派名称

				final OrderInfo orderInfo = new OrderInfo();
				orderInfo.setCpOrderID(orderId);// 订单号
				orderInfo.setGoodsName(goodsName);// 商品名称
				orderInfo.setCount(1);// 购买数量
				// price must be a decimal string such as "6" or "0.99", otherwise parseDouble
				// throws. The parsed value serves as both amount and unit price, with a count of
				// 1.
				orderInfo.setAmount(Double.parseDouble(price));// 订单金额
				orderInfo.setGoodsID(productId);// 商品id
				orderInfo.setGoodsDesc(goodsName);// 商品描述
				orderInfo.setPrice(Double.parseDouble(price));// 商品金额
				// The order id is also passed as the extras parameter, which the SDK returns to
				// the PayNotifier as cpOrderID.
				orderInfo.setExtrasParams(orderId);// 其他额外参数

				Payment.getInstance().pay((Activity)context, orderInfo, gameRoleInfo);
			}
		});
	}

	public void onEnterGame(String roleId) {

	}

	public void onExitGame(String roleName) {

	}

	/**
	 * Sends jsbstart only when accept is "1" and the flag already reads "0", meaning the privacy
	 * dialog was accepted on an earlier launch. On the first acceptance, init2 sends jsbstart
	 * itself.
	 */
	public void emitStartIfAccepted(String accept){
		if(accept.equals("1")){
			SharedPreferences prefs = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
			String showPrivace = prefs.getString("showPrivace", "1");
			if(showPrivace.equals("0")){
				((Cocos2dxActivity) this.context).runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit(\"jsbstart\");");
					}
				});
			}
		}
	}

	/**
	 * data has the form "key#value|key#value". For example, "serverID#1|gameRoleID#42|isnew#1"
	 * stores three entries. The "|" is escaped because split takes a regular expression. Each pair
	 * needs a non-empty value after the "#", and in "a#b#c" only "b" is kept.
	 */
	public void submitRoleInfo(String data){
		for(String s : data.split("\\|")){
			String[] strings = s.split("#");
			String key = strings[0];
			String value = strings[1];
			this.roleInfoMap.put(key,value);
		}

		// The role is rebuilt from the whole map, so keys from earlier calls are still sent. The
		// fields the map does not hold get fixed values.
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID(roleInfoMap.get("serverID")); // 角色所属服务器id
		gameRoleInfo.setServerName(roleInfoMap.get("serverID")); // 角色所属服务器名称
		gameRoleInfo.setGameRoleName(new String(Base64.decode(roleInfoMap.get("gameRoleName"), Base64.NO_WRAP)));//角色名称
		gameRoleInfo.setGameRoleID(roleInfoMap.get("gameRoleID"));//角色id
		gameRoleInfo.setGameBalance("0"); //角色游戏币余额
		gameRoleInfo.setVipLevel("0"); //vip等级
		gameRoleInfo.setGameUserLevel(roleInfoMap.get("gameRoleLevel")); //游戏角色等级
		gameRoleInfo.setPartyName("无"); //帮派名称
		gameRoleInfo.setRoleCreateTime(roleInfoMap.get("roleCreateTime")); //角色创建时间
		gameRoleInfo.setPartyId("0");    //帮派id
		gameRoleInfo.setGameRoleGender("男");    //角色性别
		gameRoleInfo.setGameRolePower("0"); //角色战力
		gameRoleInfo.setPartyRoleId("0");    //角色在帮派中的id
		gameRoleInfo.setPartyRoleName("无");    //角色在帮派中的名称
		gameRoleInfo.setProfessionId("0");    //角色职业id
		gameRoleInfo.setProfession("无");    //角色职业名称
		gameRoleInfo.setFriendlist("无");// 游戏好友列表
		
		// The role counts as new only when isnew is exactly "1". Objects.equals returns false,
		// without throwing, when the key is missing.
		User.getInstance().setGameRoleInfo((Activity)this.context, gameRoleInfo, Objects.equals(roleInfoMap.get("isnew"), "1"));
	}

	/**
	 * roleId is ignored. The outcome reaches the script as jsbadnotready, jsbadsuccess or
	 * jsbadhidden.
	 */
	public void showRewardAd(String roleId){
		loadRewardVideo();
	}

	public void onLevelUp(String levelup) {

	}

	public void onCreateRole(String param) {

	}

	/**
	 * If the channel supplies its own exit dialog, exit is called directly. Otherwise a native
	 * confirm dialog is shown, in which "cancel" only closes it. Exit success then sends
	 * jsbLoginOut through the ExitNotifier. The dialog is built here, so this must be called on
	 * the UI thread.
	 */
	public void exitGame(String data){
		if(QuickSDK.getInstance().isShowExitDialog()){
			Sdk.getInstance().exit((Activity)this.context);
		}else{
			new AlertDialog.Builder(this.context)
					.setTitle("退出")
					.setMessage("是否退出游戏?")
					.setPositiveButton("确定",
							new android.content.DialogInterface.OnClickListener() {

								@Override
								public void onClick(
										android.content.DialogInterface dialog,
										int which) {
									Sdk.getInstance().exit((Activity)QuickSdkBridge.this.context);
								}
							})
					.setNegativeButton("取消", null).show();
		}
	}

	/**
	 * The ANDROID_ID lookup runs inside the Runnable on the GL thread, after this method returns.
	 * The catch covers only the runOnGLThread call, and if that throws it sends jsbbuyinit1 with
	 * an empty id.
	 */
	public void emitDeviceIdSafe(String data) {
		try {
			((Cocos2dxActivity)context).runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit(\"jsbbuyinit1\", \"" + Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) + "\");");
				}
			});
		} catch (Exception ex) {
			((Cocos2dxActivity)context).runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit(\"jsbbuyinit1\", \"\");");
				}
			});
		}
	}

	/**
	 * Sends the device's ANDROID_ID to the script as jsbbuyinit1, with no fallback event. The
	 * argument is ignored.
	 */
	public void emitDeviceId(String data) {
		((Cocos2dxActivity)context).runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit(\"jsbbuyinit1\", \"" + Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) + "\");");
			}
		});
	}

	public void onUpdateRole(String param) {

	}

}
