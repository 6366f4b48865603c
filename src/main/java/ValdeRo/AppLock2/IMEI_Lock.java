/*
 * Derives a device code from a network hardware address, turns strings into AES-encrypted hex and
 * back with a fixed 16-character key, and defines listeners for a registration dialog. start must
 * run first, because it fills the static imei field that the copy listeners put on the clipboard.
 * RegisterClickListener decrypts the typed text, checks that it parses as a number, stores it in
 * the static code field and dismisses the dialog held in the static dialog field.
 * RegisterDismissListener then saves part of that code and a flag to shared preferences, so code
 * must be set before the dialog closes.
 */
package ValdeRo.AppLock2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class IMEI_Lock {
	static String code=null;
	static boolean isqq=false;

	static String imei;
	static Dialog dialog=null;
	/**
	 * Masks each byte with 0xFF to get 0 to 255 and pads it to two digits, so byte -1 gives "ff"
	 * and byte 10 gives "0a". The result is uppercase and twice as long as the input array.
	 */
	public static String byte2hex(byte[] b)
	{
		String hs = "";
		String stmp = "";
		for (int n = 0; n < b.length; n++)
		{
			stmp = Integer.toHexString(b[n] & 0XFF);
			if (stmp.length() == 1)
			{
				hs = hs + "0" + stmp;
			} else {
				hs = hs + stmp;
			}
		}
		return hs.toUpperCase();
	}
	/**
	 * Hex-decodes the input and decrypts it with the same cipher setup as en. Any failure is
	 * printed and returned as null rather than thrown.
	 */
	public static String de(String strIn) throws Exception {
		try {
			String key = "PLACEHOLDER_KEY_";
			String strOut = null;
			if (key == null) {
			} else {
				// AES needs a 16-byte key here; any other length leaves strOut null.
				if (key.length() != 16) {
				} else {
					byte[] raw = key.getBytes("ASCII");
					SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
					Cipher cipher = Cipher.getInstance("AES");
					cipher.init(Cipher.DECRYPT_MODE, skeySpec);
					byte[] encrypted_bytes = hex2byte(strIn);
					try {
						byte[] original_bytes = cipher
								.doFinal(encrypted_bytes);
						strOut = new String(original_bytes);
					} catch (Exception e) {
						System.out.println(e.toString());
						strOut = null;
					}
				}
			}
			return strOut;
		} catch (Exception e) {
			System.out.println(e.toString());
			return null;
		}
	}
	/**
	 * Encrypts the input's bytes in the platform default charset and returns lowercase hex, which
	 * hex2byte reads back. Unlike de, exceptions reach the caller.
	 */
	public static String en(String strIn) throws Exception {
		String key = "PLACEHOLDER_KEY_";
		String strOut = null;
		if (key == null) {
		} else {
			if (key.length() != 16) {
			} else {
				byte[] raw = key.getBytes("ASCII");
				SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
				Cipher cipher = Cipher.getInstance("AES");
				cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
				byte[] encrypted_bytes = cipher.doFinal(strIn.getBytes());
				strOut = byte2hex(encrypted_bytes).toLowerCase();
			}
		}
		return strOut;
	}
	class ExitClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			System.exit(0);
		}
	}
	/**
	 * Takes the first interface in enumeration order named "wlan0" or starting with "eth",
	 * otherwise the first one listed. Its address bytes are joined as signed decimals (0x0A, 0xF0
	 * gives "10-16"), and the absolute hash of that text is returned. An IOException gives null.
	 */
	private static String getMac() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface
					.getNetworkInterfaces();
			List<NetworkInterface> interfaceList = new ArrayList<NetworkInterface>();
			while (interfaces.hasMoreElements()) {
				NetworkInterface next = interfaces.nextElement();
				System.out.println(next.getDisplayName() + " :"
						+ Arrays.toString(next.getHardwareAddress()));
				interfaceList.add(next);
			}
			NetworkInterface temp = null;
			for (NetworkInterface nif : interfaceList) {
				if (nif.getDisplayName().equals("wlan0")) {
					temp = nif;
					break;
				}
				if (nif.getDisplayName().startsWith("eth")) {
					temp = nif;
					break;
				}
			}
			if (temp == null) {
				temp = (NetworkInterface) interfaceList.get(0);
			}
			StringBuilder netStr = new StringBuilder();
			for (byte b : temp.getHardwareAddress()) {
				netStr.append(String.valueOf(b));
			}
			return String
					.valueOf(Math.abs(netStr.toString().hashCode()));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Returns null for null or odd-length input. Each pair is read base 16 and cast to byte, so
	 * "ff" becomes 255 and then -1. Non-hex characters throw NumberFormatException.
	 */
	public static byte[] hex2byte(String hexString) {
		if (hexString == null)
			return null;
		int len = hexString.length();
		if (len % 2 == 1)
			return null;
		byte Buffer[] = new byte[len / 2];
		for(int i=0;i!=len/2;i++)
		{
			Buffer[i] = (byte) Integer.parseInt(hexString.substring(i * 2,i * 2 + 2), 16);
		}
		return Buffer;
	}
	class CopyImeiClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			((ClipboardManager) context.getSystemService("clipboard"))
					.setText(imei);
			Toast.makeText(
					context,
					new StringBuffer()
							.append(new StringBuffer().append("复制:").append(imei)
									.toString()).append("到剪切板").toString(), 200)
					.show();
		}

		private final Context context;

		CopyImeiClickListener(Context context) {
			this.context = context;
		}

	}
	class CopyFixedCodeClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			((ClipboardManager) context.getSystemService("clipboard"))
					.setText(imei);
			Toast.makeText(
					context,
					new StringBuffer()
							.append(new StringBuffer().append("复制:").append("1234567890").toString()).append("到剪切板").toString(), 200)
					.show();
		}

		private final Context context;

		CopyFixedCodeClickListener(Context context) {
			this.context = context;
		}

	}
	/**
	 * A wrong code makes de return null or non-numeric text, so Long.parseLong throws and the
	 * exception is rethrown. code is then not set and the dialog stays open.
	 */
	class RegisterClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			try {
			String s = IMEI_Lock.de(this.pass.getText().toString());
			int i=Integer.parseInt("86105768");
			long la=Long.parseLong(s);
			long lb=Long.parseLong(imei,8)+i;

			// Must be set before dismiss, because the dismiss listener reads it and takes
			// substring(5), which needs at least five characters.
			IMEI_Lock.code=s;
			Toast.makeText(
			this.context,
			"注册成功!", 200).show();
			IMEI_Lock.dialog.dismiss();
			} catch (Throwable e) {
				throw rethrow(e);
			}
		}
		// Rethrows the original exception unchanged, checked ones included.
		@SuppressWarnings("unchecked")
		private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
		private final Button enter;
		private final EditText pass;
		private final Context context;
		RegisterClickListener(EditText pass, Button enter, Context context) {
			this.pass = pass;
			this.enter = enter;
			this.context = context;
		}

	}
	/**
	 * Saves code from its sixth character on under "register", then writes true under the given
	 * key, committing each edit separately.
	 */
	class RegisterDismissListener implements DialogInterface.OnDismissListener {
		@Override
		public void onDismiss(DialogInterface dialogInterface) {
			this.preferences.edit().putString("register", code.substring(5))
					.commit();
			this.preferences.edit().putBoolean(this.key, true).commit();
		}

		private final SharedPreferences preferences;
        private final String key;
		RegisterDismissListener(SharedPreferences preferences, String key) {
			this.preferences = preferences;
			this.key = key;
		}
	}
	public static void start(Context context) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService("phone");
		 // Octal text of the hash of getMac's result. For "123" the hash is 48690, giving
		 // "137062". A null from getMac throws here.
		 imei = Integer.toOctalString(getMac().hashCode());
		 preferences.getBoolean("lockflag", false);
	}
}
