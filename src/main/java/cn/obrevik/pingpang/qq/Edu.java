/*
 * Holds one education entry from a Data record as five String properties with plain getters and
 * setters, each null until set.
 */
package cn.obrevik.pingpang.qq;

public class Edu {
	private String departmentid;
	private String id;
	private String level;
	private String schoolid;
	private String year;

	public String getDepartmentid() {
		return departmentid;
	}

	public String getId() {
		return id;
	}

	public String getLevel() {
		return level;
	}

	public String getSchoolid() {
		return schoolid;
	}

	public String getYear() {
		return year;
	}

	public void setDepartmentid(String departmentid) {
		this.departmentid = departmentid;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setSchoolid(String schoolid) {
		this.schoolid = schoolid;
	}

	public void setYear(String year) {
		this.year = year;
	}

	@Override
	public String toString() {
		// Prints all five fields, null ones as the word null; Data.toString relies on this when it
		// prints its edu list.
		return "Edu [departmentid=" + departmentid + ", id=" + id + ", level="
				+ level + ", schoolid=" + schoolid + ", year=" + year + "]";
	}

}
