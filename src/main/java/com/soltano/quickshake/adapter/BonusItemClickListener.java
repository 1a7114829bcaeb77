/*
 * Handles taps on the two clickable areas of a bonus row and reads the bonus at its captured
 * position from the adapter's list only when clicked. The shake area opens ShopDetailActivity for
 * statuses 3, 6 and 7 and ShakeActivity for any other status, while the shop area opens
 * ShopDetailActivity. Each intent carries the shop and bonus ids.
 */
package com.soltano.quickshake.adapter;

import android.content.Intent;
import android.view.View;

import com.soltano.quickshake.R;
import com.soltano.quickshake.activity.ShakeActivity;
import com.soltano.quickshake.activity.ShopDetailActivity;

class BonusItemClickListener implements View.OnClickListener {

    final BonusListAdapter adapter;

    /**
     * -1 marks that no row is attached; the constructor replaces it with the given position.
     */
    private int position = -1;

    public BonusItemClickListener(BonusListAdapter adapter, int pos) {

        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(View view) {

        // Ignores the tap when no row position was given.
        if (position == -1) return;

        switch (view.getId()) {

            case R.id.bonus_shake_area:

                Intent intent;

                // Example: a bonus with status 6 goes to shop details with type 0, while status 1
                // goes to the shake screen.
                if (adapter.list.get(position).getStatus() == 3 || adapter.list.get(position).getStatus() == 6 || adapter.list.get(position).getStatus() == 7) {

                    // 跳转到商家详情

                    intent = new Intent(adapter.context, ShopDetailActivity.class);

                    intent.putExtra("type",0);

                    intent.putExtra("shopId", adapter.list.get(position).getShopid());

                    intent.putExtra("bonusId", adapter.list.get(position).getBonusid());

                    adapter.context.startActivity(intent);
                } else {

                    intent = new Intent(adapter.context, ShakeActivity.class);

                    intent.putExtra("shopId", adapter.list.get(position).getShopid());
                    intent.putExtra("bonusId", adapter.list.get(position).getBonusid());

                    adapter.context.startActivity(intent);
                }

                break;

            case R.id.bonus_shop_area:

                // Unlike the shake-area branch, this intent carries no type extra.
                Intent shopIntent = new Intent(adapter.context, ShopDetailActivity.class);

                shopIntent.putExtra("shopId", adapter.list.get(position).getShopid());
                shopIntent.putExtra("bonusId", adapter.list.get(position).getBonusid());

                adapter.context.startActivity(shopIntent);

                break;
        }
    }
}
