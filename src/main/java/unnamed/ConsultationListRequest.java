package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * One page request of the consultation list: the kind ("upcoming" or past), the doctor to filter
 * by ("" for all), the point to fetch from ("" for the beginning), the page number and the
 * appointment type (-1 for any).
 */
public class ConsultationListRequest {
    private final String type;
    private final String doctorId;
    private final String fetchFrom;
    private final int page;
    private final int appointmentType;

    public ConsultationListRequest(String type, String doctorId, String fetchFrom, int page, int appointmentType) {
        this.type = type;
        this.doctorId = doctorId;
        this.fetchFrom = fetchFrom;
        this.page = page;
        this.appointmentType = appointmentType;
    }

    public String getType() {
        return type;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getFetchFrom() {
        return fetchFrom;
    }

    public int getPage() {
        return page;
    }

    public int getAppointmentType() {
        return appointmentType;
    }

    /** The request parameters; empty texts and a negative appointment type are left out. */
    public Map<String, Object> toParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        if (StringUtils.hasText(doctorId)) {
            params.put("doctor_id", doctorId);
        }
        if (StringUtils.hasText(fetchFrom)) {
            params.put("from", fetchFrom);
        }
        params.put("page", page);
        if (appointmentType >= 0) {
            params.put("appointment_type", appointmentType);
        }
        return params;
    }
}
