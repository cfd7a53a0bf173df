/*
 * Holds the on/off state of Bluetooth and of the 2.4 GHz and 5 GHz Wi-Fi bands, and converts it to
 * and from a flat JSON object. fromJson opens a reader and hands it to readFrom, which sets each
 * known field through the string setters. toJson writes the same three key names, so its output
 * can be read back by fromJson.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public class RadioEnableState
{
	public enum BluetoothState
	{
		ON("ON"),
		OFF("OFF");

		private final String value;

		BluetoothState(String value)
		{
			this.value = value;
		}

		public String getValue()
		{
			return value;
		}

		/**
		 * Matches the text ignoring case, so "on" gives ON; any other text, including null, throws
		 * IllegalArgumentException with no message.
		 */
		public static BluetoothState fromValue(String v)
		{
			for (BluetoothState c : BluetoothState.values())
				if (c.getValue().equalsIgnoreCase(v))
					return c;

			throw new IllegalArgumentException();
		}
	}

	public enum Wifi24GHzState
	{
		ON("ON"),
		OFF("OFF");

		private final String value;

		Wifi24GHzState(String value)
		{
			this.value = value;
		}

		public String getValue()
		{
			return value;
		}

		public static Wifi24GHzState fromValue(String v)
		{
			for (Wifi24GHzState c : Wifi24GHzState.values())
				if (c.getValue().equalsIgnoreCase(v))
					return c;

			throw new IllegalArgumentException();
		}
	}

	public enum Wifi5GHzState
	{
		ON("ON"),
		OFF("OFF");

		private final String value;

		Wifi5GHzState(String value)
		{
			this.value = value;
		}

		public String getValue()
		{
			return value;
		}

		public static Wifi5GHzState fromValue(String v)
		{
			for (Wifi5GHzState c : Wifi5GHzState.values())
				if (c.getValue().equalsIgnoreCase(v))
					return c;

			throw new IllegalArgumentException();
		}
	}

	private BluetoothState bluetoothState;

	private Wifi24GHzState wifi24GHzState;

	private Wifi5GHzState wifi5GHzState;

	/**
	 * A state built with no arguments starts with all three radios ON.
	 */
	public RadioEnableState()
	{
		this(BluetoothState.ON, Wifi24GHzState.ON, Wifi5GHzState.ON);
	}

	public RadioEnableState(BluetoothState bluetoothState, Wifi24GHzState wifi24GHzState,
					Wifi5GHzState wifi5GHzState)
	{
		this.bluetoothState = bluetoothState;
		this.wifi24GHzState = wifi24GHzState;
		this.wifi5GHzState = wifi5GHzState;
	}

	/**
	 * Expects the reader to have already passed the object's start token. Each loop step moves to
	 * a field name, reads it, and then moves to its value. Names other than the three known keys
	 * leave every field unchanged.
	 */
	public void readFrom(JsonReader reader) throws JsonParseException, IOException
	{
		while (reader.next() != JsonToken.END_OBJECT)
		{
			String currentName = reader.nextName();
			reader.next();
			if ("bluetoothEnableState".equals(currentName))
				setBluetoothState(reader.nextString());
			else if ("wifi2p4GHzEnableState".equals(currentName))
				setWifi24GHzState(reader.nextString());
			else if ("wifi5GHzEnableState".equals(currentName))
				setWifi5GHzState(reader.nextString());
		}
	}

	public void setBluetoothState(String state)
	{
		this.bluetoothState = BluetoothState.fromValue(state);
	}

	public boolean isBluetoothOn()
	{
		// Calls equals on the field, so a null state passed to the three-argument constructor
		// makes this throw NullPointerException.
		return bluetoothState.equals(BluetoothState.ON);
	}

	public void setWifi24GHzState(String state)
	{
		this.wifi24GHzState = Wifi24GHzState.fromValue(state);
	}

	public boolean isWifiEnabled()
	{
		// True when either Wi-Fi band is ON; for example, 2.4 GHz OFF and 5 GHz ON gives true.
		return wifi24GHzState.equals(Wifi24GHzState.ON) || wifi5GHzState.equals(Wifi5GHzState.ON);
	}

	public String toJson()
	{
		// With the defaults this yields {
		// "bluetoothEnableState":"ON","wifi2p4GHzEnableState":"ON","wifi5GHzEnableState":"ON"},
		// with one space after the opening brace.
		return "{" + " \"bluetoothEnableState\":\"" + bluetoothState.getValue()
						+ "\",\"wifi2p4GHzEnableState\":\"" + wifi24GHzState.getValue()
						+ "\",\"wifi5GHzEnableState\":\"" + wifi5GHzState.getValue() + "\"" + "}";
	}

	public void setWifi5GHzState(String state)
	{
		this.wifi5GHzState = Wifi5GHzState.fromValue(state);
	}

	/**
	 * The first next call moves onto the object's start token, as readFrom requires. Fields are
	 * applied one by one, so a bad value throws after earlier fields have already changed. The
	 * reader is closed in either case.
	 */
	public void fromJson(String json) throws IOException
	{
		JsonReader reader = new JsonParserFactory().createReader(json);

		try
		{
			reader.next();
			readFrom(reader);
		}
		finally
		{
			reader.close();
		}
	}


	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RadioEnableState other = (RadioEnableState)obj;
		// Enum constants are singletons, so comparing them with != is enough.
		if (bluetoothState != other.bluetoothState)
			return false;
		if (wifi24GHzState != other.wifi24GHzState)
			return false;
		if (wifi5GHzState != other.wifi5GHzState)
			return false;
		return true;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((bluetoothState == null) ? 0 : bluetoothState.hashCode());
		result = prime * result + ((wifi24GHzState == null) ? 0 : wifi24GHzState.hashCode());
		result = prime * result + ((wifi5GHzState == null) ? 0 : wifi5GHzState.hashCode());
		return result;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		return "RadioEnableState [bluetoothEnableState=" + bluetoothState + ", wifi2p4GHzEnableState=" + wifi24GHzState
						+ ", wifi5GHzEnableState=" + wifi5GHzState + "]";
	}

}
