/*
 * Runs the launch screen. onInit shows a birthday greeting or the splash view on first launch and
 * otherwise routes on at once. On the first launch, onResume asks for the UI version and the
 * policy and arms a 3-second fallback. launchRunnable is the step that marks the splash done,
 * calls goNext and checks for updates, and the policy reply, the fallback timer and onNewIntent
 * all lead to it. splashDone makes policy replies that arrive after that step do nothing.
 */
package com.fenlarel.wl.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.fenlarel.kits.api.model.Sex;
import com.fenlarel.kits.api.model.config.Policy;
import com.fenlarel.wl.app.databinding.ActivityWelcomeBinding;
import com.fenlarel.wl.app.main.base.BaseWelcomeActivity;

import config.EnvConfig;

import brand.BrandConfig;

import callback.ApiCallback;

import device.AppInfo;

import imageload.AvatarLoader;

import remoteconfig.RemoteConfigApi;

import appconfig.AppInitializer;

import storage.KeyValueStore;

import java.util.Calendar;

import org.jetbrains.annotations.NotNull;

public class WelcomeActivity extends BaseWelcomeActivity<ActivityWelcomeBinding> {
    public static final String TAG = "WelcomeActivity";
    public static final boolean SHOW_SPLASH = true;

    public boolean isBirthday = false; //是否是生日

    @Override
    public boolean isBackPressEnabled() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        //禁用结束当前Activity时的转场动画（对于启动APP时有用）
        this.overridePendingTransition(0, 0);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // During a birthday greeting the new intent is ignored and the scheduled routing proceeds.
        if (!isBirthday) {
            // Through the launch step, so the pending fallback and a late policy reply don't route again.
            removeRunnable(launchRunnable);
            launchRunnable.run();
        }
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        Log.i("AppInfo", ("[App相关信息]" +
                "\npackageName: " + AppInfo.getPackageName() +
                "\nenv: " + EnvConfig.getInstance().getEnv() +
                "\nchannel: " + EnvConfig.getInstance().getChannel() +
                "\ngitRevision: ca7a2d44" +
                "\ngitBranchName: release-3.33.790.1" +
                "\nversionName: " + AppInfo.getVersionName() +
                "\nversionCode: " + AppInfo.getVersionCode() +
                "\nbrandName: " + BrandConfig.getBrandName() +
                "\njpushAppKey: " + getString(R.string.jpush_app_key) +
                "\namapApiKey: " + getString(R.string.amap_api_key)
        ));

        // On restore the old intent is replaced with an empty one. With onSaveInstanceState
        // clearing the bundle, a recreated screen carries no launch data forward.
        if (savedInstanceState != null)
            setIntent(new Intent());

        // isFirstLaunch stays true until onResume, which starts the requests and schedules the
        // launch. Later inits route straight away.
        if (isFirstLaunch) {
            refreshBirthdayView();
        } else {
            launchRunnable.run();
        }
    }

    public final void checkVersionUpdate() {
        if (updateCheckDisabled) return;
        // Only the exact UI version "v3" checks for updates. A null uiVersion, before the fetch
        // replies, returns here, and the reply then retries if the launch step has run.
        if (!"v3".equals(uiVersion)) return;

        RemoteConfigApi.checkUpdate();
    }

    public boolean splashDone = false; //启动页动画完成状态
    public final Runnable launchRunnable = new Runnable() {
        @Override
        public void run() {
            // splashDone is set first, so a policy reply still in flight is dropped.
            splashDone = true;
            isBirthday = false;
            goNext();
            //启动后所有事件再开始请求
            checkVersionUpdate();
        }
    };

    public final void refreshBirthdayView() {
        KeyValueStore kvs = KeyValueStore.of("user");
        int birthMonth = kvs.getInt("birthMonth");
        int birthDay = kvs.getInt("birthDay");
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so month + 1 is compared with birthMonth as a 1 to 12
        // value: in March month is 2 and matches a stored 3.
        if (birthMonth == month + 1 && birthDay == day) {
            isBirthday = true;
            binding.splashLayout.setVisibility(View.GONE);
            binding.birthdayLayout.setVisibility(View.VISIBLE);
            String language = AppInitializer.getInstance().isEnglish() ? "en" : "zh-CN";
            String enNickName = kvs.getString("enNickName");
            String zhNickName = kvs.getString("zhNickName");
            // In English, a non-empty English nickname is used. Every other case falls back to the
            // Chinese nickname, even when that is empty.
            String nickName = (language.equals("en") && !TextUtils.isEmpty(enNickName)) ? enNickName : zhNickName;
            binding.nicknameText.setText(String.format(getString(R.string.birthday_nickname_text), nickName));
            String avatarUrl = kvs.getString("photoUrl");
            int defaultAvatar = Sex.formResId(kvs.getString("gender"));
            AvatarLoader.load(binding.avatarImage, avatarUrl, defaultAvatar);
        } else {
            binding.splashLayout.setVisibility(View.VISIBLE);
            binding.birthdayLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public ActivityWelcomeBinding createBinding() {
        return ActivityWelcomeBinding.inflate(this.getLayoutInflater());
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Clearing the bundle leaves nothing for a recreated activity to restore.
        bundle.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared at once, so the requests and the fallback timer run only on the first resume.
        if (isFirstLaunch) {
            isFirstLaunch = false;

            //1. 获取当前的UI版本信息
            RemoteConfigApi.fetchUiVersion(new ApiCallback<String>() {
                @Override
                public void onSuccess(String uiCurrentVersion) {
                    uiVersion = uiCurrentVersion;
                    KeyValueStore.of("user")
                            .put("appUIVersion", uiCurrentVersion)
                            .apply();
                    // Answered after the launch step, whose check found no UI version yet.
                    if (splashDone) checkVersionUpdate();
                }
            });

            //2. 获取策略信息
            RemoteConfigApi.fetchPolicy(new ApiCallback<Policy>() {
                // Start time of the policy request, used to keep a birthday greeting on screen
                // long enough.
                final long startedAt = System.currentTimeMillis();

                @Override
                public void onSuccess(Policy policy) {
                    // A reply that arrives after the launch step has run is dropped.
                    if (splashDone) return;
                    removeRunnable(launchRunnable);
                    BaseWelcomeActivity.policy = policy;
                    navigateWhenReady();
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    if (splashDone) return;
                    removeRunnable(launchRunnable);
                    BaseWelcomeActivity.policy = null;
                    navigateWhenReady();
                }

                private void navigateWhenReady() {
                    long duration = System.currentTimeMillis() - startedAt;
                    // A birthday greeting stays up for at least 2 s from the request: a reply
                    // after 800 ms waits another 1200 ms. Otherwise routing happens immediately.
                    if (isBirthday && duration < 2000) {
                        runDelayed(launchRunnable, 2000 - duration);
                    } else {
                        launchRunnable.run();
                    }
                }
            });

            //3. 针对缺失策略时无法进入首页的case进行兜底
            runDelayed(launchRunnable, 3000L);
        }
    }
}
