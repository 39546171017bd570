/*
 * Decodes a response of message type 0x101d. It reads the base fields, then two bytes that form a
 * 16-bit temperature level, which it keeps and passes to setTemperatureLevel.
 */
package unnamed;

public class TissueTemperatureLevelResponse extends BaseDeviceResponse {
	
	@Override
	public int getMessageType() {
		return 0x101d;
	}
	
	@Override
	public void setTemperatureLevel(int temperatureLevelMvolts){
		super.setTemperatureLevel( temperatureLevelMvolts );
	}
	
	public Int16Value temperatureLevel;
	
	public static int getPayloadSize() {
		// The payload is the base payload plus the two bytes read by decode.
		return BaseDeviceResponse.getPayloadSize() + 2;
	}
	
	@Override
	public int decode(byte[] message) {
		int index = super.decode(message);
		// Java evaluates arguments left to right, so message[index] is the first byte and index
		// ends two past the base fields. The returned index points just past this field.
		temperatureLevel = Int16Value.fromBytes(message[index++], message[index++]);
		setTemperatureLevel(temperatureLevel.toInt());
		
		return index;
	}

	@Override
	public String getResponseName() {
		return "getTissueTemperatureLevelResponse";
	}
	
}
