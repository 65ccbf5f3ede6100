/*
 * Lists the tenants a login matched and logs in with the one the user taps. The tenant list, login
 * name and login mode come from the launch intent. CompanyAdapter shows each tenant's code, and a
 * tap sends that code through the email or mobile tenant-selection call, depending on the mode.
 */
package com.fenlarel.wl.app.main.modules.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlarel.kits.api.model.login.TenantModel;
import com.fenlarel.wl.app.R;
import com.fenlarel.wl.app.common.CommonAdapter;
import com.fenlarel.wl.app.common.CommonViewHolder;
import com.fenlarel.wl.app.databinding.ActivityCompanyListBinding;
import com.fenlarel.wl.app.main.modules.login.base.BaseLoginActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import login.CodeApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import navigation.ActivityNavigator;

import login.LoginMode;

import appconfig.AppInitializer;

import org.jetbrains.annotations.NotNull;

public class CompanyListActivity extends BaseLoginActivity<ActivityCompanyListBinding> {

    public static class CompanyAdapter extends CommonAdapter<TenantModel, CommonViewHolder> {

        public final boolean configEnabled;

        public CompanyAdapter(@Nullable List<TenantModel> data) {
            super(R.layout.adapter_list_item_company_cell, data);
            configEnabled = AppInitializer.getInstance().isConfigEnabled();
        }

        @Override
        public void convert(@NotNull CommonViewHolder holder, TenantModel item) {
            // Rows show the tenant code as the company name.
            holder.setText(R.id.company_name_id, item.tenantCode);
        }
    }

    public List<TenantModel> tenants;
    public String loginName;
    public String loginMode;

    public static void launch(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CompanyListActivity.class);
        if (bundle != null) intent.putExtras(bundle);
        ActivityNavigator.start(context, intent);
    }

    @Override
    public ActivityCompanyListBinding createBinding() {
        return ActivityCompanyListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initContentView(@Nullable Bundle savedInstanceState) {
        // The click handler looks tenants up by adapter position, which assumes the rows follow
        // the order of this list.
        BaseQuickAdapter<TenantModel, CommonViewHolder> adapter = new CompanyAdapter(tenants);
        // No empty view is shown when the list has no tenants.
        adapter.setUseEmpty(false);
        // Nested scrolling is off, so the list does not take part in a parent's nested scroll.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                TenantModel tenant = tenants.get(position);
                loginWithTenant(tenant.tenantCode);
            }
        });

        LoginActivity.pendingRefresh = true;
    }

    @Override
    public boolean handleIntent(Intent intent, boolean fromNewIntent) {
        // The tenant list arrives as a parcelable array list under tenantList and is null when
        // that extra is absent.
        tenants = intent.getParcelableArrayListExtra("tenantList");
        loginName = intent.getStringExtra("loginName");
        loginMode = intent.getStringExtra("loginMode");
        return super.handleIntent(intent, fromNewIntent);
    }

    public final void loginWithTenant(String tenantCode) {
        Map<String, String> map = new HashMap<>();
        map.put("tenantCode", tenantCode);
        // Only an exact match with LoginMode.EMAIL's name selects email; a null or any other mode
        // falls back to mobile.
        if (loginMode != null && loginMode.equals(LoginMode.EMAIL.name())) {
            // No callback is passed, so nothing here reacts to the result.
            CodeApi.selectTenantByEmail(this, loginName, map, null);
        } else {
            CodeApi.selectTenantByMobile(this, loginName, map, null);
        }
    }
}
