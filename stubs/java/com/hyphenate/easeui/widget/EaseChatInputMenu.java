// Stand-in for the EaseUI library's EaseChatInputMenu: the text field with its send button,
// and the "more" button that shows the extend menu.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.easeui.R;

public class EaseChatInputMenu extends LinearLayout {
	private EditText editText;
	private EaseChatExtendMenu extendMenu;
	private ChatInputMenuListener listener;

	public EaseChatInputMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_input_menu, this);
		editText = (EditText) findViewById(R.id.et_sendmessage);
		extendMenu = (EaseChatExtendMenu) findViewById(R.id.extend_menu);
		findViewById(R.id.btn_more).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
			}
		});
		findViewById(R.id.btn_send).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = editText.getText().toString();
				if (content.trim().length() > 0 && listener != null) {
					editText.setText("");
					listener.onSendMessage(content);
				}
			}
		});
	}

	public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId,
			EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
		extendMenu.registerMenuItem(nameRes, drawableRes, itemId, listener);
	}

	public void init() {
		extendMenu.init();
	}

	public void setChatInputMenuListener(ChatInputMenuListener listener) {
		this.listener = listener;
	}

	public interface ChatInputMenuListener {
		void onSendMessage(String content);
	}
}
