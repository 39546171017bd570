/*
 * Holds a sleep record: bedtime and wake hours, a time range, and the segments parsed from raw
 * maps. Each map supplies sleepLen, sleepType and sleepStartTime. The static methods translate
 * between numeric type codes and SleepType.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SleepData {

    public static SleepType sleepTypeFromCode(int code){
        if(code == 242){
            return SleepType.LIGHT;
        } else if(code == 241){
            return SleepType.DEEP;
        }
        return SleepType.UNKNOWN;
    }

    public static int sleepTypeToCode(SleepType type){
        if(type == SleepType.LIGHT){
            return 242;
        } else if(type == SleepType.DEEP){
            return 241;
        }
        // UNKNOWN and REM have no code and give -1.
        return -1;
    }

    public List<SleepSegment> sleepSegments = new ArrayList<>();

    public final int bedtimeHour;

    public final int wakeHour;

    public final long startTime;

    public final long endTime;

    public SleepData(int bedtimeMin, int wakeMin, long startTime, long endTime, List<HashMap> sleepData){
        // Integer division keeps whole hours: 1410 minutes gives 23, and 59 gives 0.
        this.bedtimeHour = bedtimeMin / 60;
        this.wakeHour = wakeMin / 60;
        this.startTime = startTime;
        this.endTime = endTime;
        addSegments(sleepData);
    }

    public final void addSegments(List<HashMap> sleepData) {
        for (Map map: sleepData){
            int sleepLen = 0;
            // sleepLen may arrive as an Integer or a Long; any other type, or a missing key,
            // leaves it at 0 and the segment is dropped.
            if(map.get("sleepLen") instanceof Integer){
                sleepLen = (Integer) map.get("sleepLen");
            } else if(map.get("sleepLen") instanceof Long){
                sleepLen = ((Long) map.get("sleepLen")).intValue();
            }
            // sleepType and sleepStartTime are cast without checks, so a missing key throws
            // NullPointerException and a wrong type throws ClassCastException.
            SleepType sleepType = sleepTypeFromCode((Integer) map.get("sleepType"));
            long sleepStartTime = (Long) map.get("sleepStartTime");
            if(sleepLen > 0 && sleepType != SleepType.UNKNOWN && sleepStartTime > 0){
                sleepSegments.add(new SleepSegment(sleepLen, sleepType, sleepStartTime));
            }
        }
    }

    public int getWakeHour() {
        return wakeHour;
    }

    public int getBedtimeHour() {
        return bedtimeHour;
    }

    public enum SleepType {
        UNKNOWN, LIGHT, DEEP, REM
    }
}
