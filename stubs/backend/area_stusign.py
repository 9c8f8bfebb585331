"""Backend stand-in, student sign-in area (business/stusign): today's lessons, roll calls of
classes and VIP classes, one-to-one sign in/out/leave, make-up signs, histories and searches.
Seed data: data/stusign.json, per customerId: "students", "classPeriods" (with their students),
"vipClasses" (studentId -> vipStudentCourseId), "vipCourses" (lessons bought and used),
"timetable" (the lessons each teacher gives every day) and "rolls" (one per lesson and date,
with one record per student; a one-to-one lesson's roll holds its sign-in and sign-out).
Calls answer {"STATUS": true/false}, or the lists the screens parse."""
import datetime
import json

from server import STATE, route
from area_login import counter, customers


def data():
    return STATE["stusign"]["customers"]


def customer_of(req):
    """The customer named by the params (customerId, else the school area), else by the Host."""
    cid = req.get("customerId") or req.get("customerid")
    if cid in data():
        return data()[cid]
    area = req.int("schoolId", None)
    for cid, c in customers().items():
        if any(a["schoolAreaID"] == area for a in c["schoolArea"]) and cid in data():
            return data()[cid]
    return data().get(req.customer) or {}


def school_name(c):
    for cid, d in data().items():
        if d is c:
            return customers()[cid]["customerName"]
    return ""


def new_id(c):
    c["nextId"] += 1
    return c["nextId"]


def num(value, default=0.0):
    try:
        return float(value)
    except (TypeError, ValueError):
        return default


def plain(n):
    """1.0 -> 1, 1.5 -> 1.5"""
    return int(n) if float(n).is_integer() else n


def day(req, name):
    return req.get(name) or datetime.date.today().isoformat()


def lesson(c, tid):
    return next((t for t in c.get("timetable", []) if t["studentClassTimeTableId"] == tid), None)


def roll_of(c, tid, date):
    return next((r for r in c.get("rolls", []) if r["studentClassTimeTableId"] == tid and r["classDate"] == date), None)


def roll_by_id(c, attend_class_id):
    return next((r for r in c.get("rolls", []) if str(r["attendClassId"]) == str(attend_class_id)), None)


def counts(roll):
    """(arrived, absent, on leave) of a roll"""
    records = roll["records"] if roll else []
    return tuple(sum(1 for x in records if x["attendClassStatus"] == s) for s in (1, 2, 3))


def student_counts(c, sid):
    """(leaves, absences) of a student over every roll"""
    records = [x for r in c.get("rolls", []) for x in r["records"] if x["studentId"] == sid]
    return (sum(1 for x in records if x["attendClassStatus"] == 3), sum(1 for x in records if x["attendClassStatus"] == 2))


def course_row(course, vid):
    balance = course["studentCourseNum"] - course["personalProgress"]
    return {"teacherId": course["teacherId"], "vipStudentCourseId": int(vid), "courseName": course["courseName"],
            "personalProgress": int(course["personalProgress"]), "studentCourseNum": course["studentCourseNum"],
            "balanceCourseNum": int(balance)}


def one_to_one(c):
    """the VIP courses outside VIP classes: vipStudentCourseId -> course"""
    in_classes = {v for vc in c.get("vipClasses", {}).values() for v in vc["courses"].values()}
    return {vid: co for vid, co in c.get("vipCourses", {}).items() if int(vid) not in in_classes}


def teacher_lessons(cid, teacher):
    """the lessons the teacher gives every day, as StuSignMain lists today's"""
    return [t for t in data().get(cid, {}).get("timetable", []) if t["teacherId"] == teacher["personid"]]


@counter("haveLesson")
def lessons_today(cid, teacher):
    return len(teacher_lessons(cid, teacher))


@counter("classNums")
def class_periods(cid, teacher):
    return len({t["classPeriodId"] for t in teacher_lessons(cid, teacher) if t["courseType"] == "class"})


@counter("vipNums")
def one_to_one_students(cid, teacher):
    return len({co["studentId"] for co in one_to_one(data().get(cid, {})).values() if co["teacherId"] == teacher["personid"]})


def members(c, t):
    """[(studentId, vipStudentCourseId or None)] of a class or VIP-class lesson"""
    if t["courseType"] == "class":
        return [(s, None) for s in c["classPeriods"][str(t["classPeriodId"])]["students"]]
    return [(int(s), v) for s, v in c["vipClasses"][str(t["vipClassId"])]["courses"].items()]


def student_item(c, sid, t, record=None, vid=None):
    st = c["students"][str(sid)]
    leaves, absences = student_counts(c, sid)
    item = {"studentId": sid, "studentName": st["studentName"], "gender": st["gender"], "headImg": st["headImg"],
            "studentStatus": st["studentStatus"], "concatName": st["concatName"], "askNum": leaves, "weidaoNum": absences,
            "studentAttendClassStatus": 1, "studentClassStatus": 1, "kouFeiCount": t.get("onceCount", 1),
            "studentClassTimeTableId": t["studentClassTimeTableId"]}
    if t["courseType"] == "class":
        item["classPeriodId"] = t["classPeriodId"]
    else:
        vc = c["vipClasses"][str(t["vipClassId"])]
        item.update(vipClassId=t["vipClassId"], vipStudentCourseId=vid, vipTuitionFeeTypeId=int(vc["vipTuitionFeeTypeId"]))
    if record:
        item.update(attendClassStatus=record["attendClassStatus"], studentAttendClassStatus=record["studentAttendClassStatus"],
                    attendclassrecordId=record["attendclassrecordId"], reason=record["reason"],
                    kouFeiCount=plain(record["kouFeiCount"]), isKouFei=record.get("isKouFei", 1))
        if record.get("vipStudentCourseId"):
            item["vipStudentCourseId"] = record["vipStudentCourseId"]
        if record.get("fromSchoolId"):
            item["fromSchoolId"] = record["fromSchoolId"]
    return item


def split(items):
    return {"arrive": [i for i in items if i.get("attendClassStatus", 1) == 1],
            "notArrive": [i for i in items if i.get("attendClassStatus", 1) != 1]}


def vip_row(c, t, date):
    """today's row of a one-to-one lesson"""
    course = c["vipCourses"][str(t["vipStudentCourseId"])]
    st = c["students"][str(course["studentId"])]
    roll = roll_of(c, t["studentClassTimeTableId"], date)
    rec = roll["records"][0] if roll else {}
    leave_id = t.get("studentAskForLeaveId", "") if not rec else rec.get("studentAskForLeaveId", "")
    row = {"courseType": "vip", "studentClassTimeTableId": t["studentClassTimeTableId"], "teacherId": t["teacherId"],
           "startTime": t["startTime"], "endTime": t["endTime"], "attendClassCount": t["attendClassCount"],
           "attendClassId": str(roll["attendClassId"]) if roll else "",
           "attendClassStatus": str(rec.get("attendClassStatus", "")), "className": course["className"],
           "contactMobile": "", "courseName": course["courseName"], "studentId": course["studentId"],
           "studentName": st["studentName"], "gender": st["gender"], "personalProgress": str(course["personalProgress"]),
           "studentCourseNum": course["studentCourseNum"], "schoolName": school_name(c),
           "signingStartTime": rec.get("signingStartTime", ""), "signingEndTime": rec.get("signingEndTime", ""),
           "studentAskForLeaveId": leave_id,
           "askForLeaveReason": rec.get("reason", "") if rec else t.get("askForLeaveReason", ""),
           "vipStudentCourseId": t["vipStudentCourseId"], "managerId": str(st["managerId"])}
    if rec:
        row.update(attendclassrecordId=rec["attendclassrecordId"], kouFeiCount=int(rec["kouFeiCount"]))
    return row


@route("/callRoll/todayAttendClassTime")
def today_lessons(req):
    c = customer_of(req)
    date = day(req, "classDate")
    rows = []
    for t in c.get("timetable", []):
        if t["teacherId"] != req.int("teacherId"):
            continue
        if t["courseType"] == "vip":
            rows.append(vip_row(c, t, date))
            continue
        roll = roll_of(c, t["studentClassTimeTableId"], date)
        arrive, absent, leave = counts(roll)
        row = {"courseType": t["courseType"], "studentClassTimeTableId": t["studentClassTimeTableId"],
               "teacherId": t["teacherId"], "startTime": t["startTime"], "endTime": t["endTime"],
               "onceCount": t["onceCount"], "attendClassCount": t["attendClassCount"],
               "attendClassId": str(roll["attendClassId"]) if roll else "", "courseNum": str(len(members(c, t))),
               "arriveNum": arrive, "weidaoNum": absent, "askNum": leave}
        if t["courseType"] == "class":
            p = c["classPeriods"][str(t["classPeriodId"])]
            row.update(classPeriodId=t["classPeriodId"], classPeriodName=p["classPeriodName"], classTypeId=p["classTypeId"],
                       periodNum=p["periodNum"], periodStatus=p["periodStatus"], chargeType=p["chargeType"])
        else:
            vc = c["vipClasses"][str(t["vipClassId"])]
            row.update(vipClassId=t["vipClassId"], vipClassName=vc["vipClassName"], vipTuitionFeeTypeId=vc["vipTuitionFeeTypeId"])
        rows.append(row)
    return {"data": rows}


def roll_students(req):
    c = customer_of(req)
    t = lesson(c, req.int("studentClassTimeTableId"))
    if not t or t["courseType"] == "vip":
        return {"arrive": [], "notArrive": []}
    roll = roll_of(c, t["studentClassTimeTableId"], day(req, "signingDate"))
    if roll:
        return split([student_item(c, x["studentId"], t, x) for x in roll["records"]])
    return split([student_item(c, s, t, vid=v) for s, v in members(c, t)])


route("/callRoll/classStudent")(roll_students)
route("/callRoll/oneToN/vipClassStudent")(roll_students)


def charge(c, vid, count):
    course = c["vipCourses"].get(str(vid))
    if course:
        course["personalProgress"] = plain(course["personalProgress"] + count)


def save_roll(req):
    c = customer_of(req)
    try:
        upload = json.loads(req.get("json") or "")
        attr = upload["classAttr"]
        t = lesson(c, int(attr["studentClassTimeTableId"]))
    except (ValueError, KeyError, TypeError):
        return {"STATUS": False}
    date = attr.get("signingDate") or datetime.date.today().isoformat()
    if not t or t["courseType"] == "vip" or roll_of(c, t["studentClassTimeTableId"], date):
        return {"STATUS": False}
    sent = {int(s["studentId"]): s for s in upload.get("studentAttr", [])}
    count = num(req.get("kouFeiCount"), 1)
    roll = {"attendClassId": new_id(c), "studentClassTimeTableId": t["studentClassTimeTableId"], "classDate": date,
            "isPush": req.int("isPush"), "records": []}
    listed = members(c, t)
    for sid in sent:
        if sid not in [s for s, _ in listed] and str(sid) in c["students"]:
            listed.append((sid, None))
    for sid, vid in listed:
        s = sent.get(sid, {})
        status = int(s.get("attendClassStatus") or -1)
        attend = int(s.get("studentAttendClassStatus") or 1)
        if status not in (1, 2, 3):
            status = {3: 3, 4: 2}.get(attend, 1)
        reason = s.get("reason", "")
        record = {"attendclassrecordId": new_id(c), "studentId": sid, "attendClassStatus": status,
                  "studentAttendClassStatus": attend, "reason": "" if reason == "null" else reason,
                  "kouFeiCount": count if status == 1 else 0, "fromSchoolId": s.get("fromSchoolId", "").replace("null", "")}
        if vid:
            record["vipStudentCourseId"] = vid
            if status == 1:
                charge(c, vid, count)
        roll["records"].append(record)
    c["rolls"].append(roll)
    return {"STATUS": True}


route("/callRoll/saveAttendClassRecord")(save_roll)
route("/callRoll/oneToN/saveAttendClassRecord")(save_roll)


def closed_roll(req):
    c = customer_of(req)
    roll = roll_by_id(c, req.get("attendClassId"))
    if not roll:
        return {"arrive": [], "notArrive": []}
    t = lesson(c, roll["studentClassTimeTableId"])
    items = []
    for x in roll["records"]:
        item = student_item(c, x["studentId"], t, x)
        item["attendClassId"] = roll["attendClassId"]
        items.append(item)
    return split(items)


route("/callRoll/attendClassStudent")(closed_roll)
route("/callRoll/oneToN/getVipClassStudentRecord")(closed_roll)


def correct_roll(req):
    c = customer_of(req)
    roll = roll_by_id(c, req.get("attendClassId"))
    try:
        students = json.loads(req.get("student") or "")
    except ValueError:
        return {"STATUS": False}
    if not roll:
        return {"STATUS": False}
    records = {str(x["attendclassrecordId"]): x for x in roll["records"]}
    for s in students:
        x = records.get(str(s.get("attendclassrecordId")))
        status = int(s.get("attendClassStatus") or 0)
        if not x or status not in (1, 2, 3):
            return {"STATUS": False}
        was = x["attendClassStatus"]
        x["attendClassStatus"] = status
        x["studentAttendClassStatus"] = int(s.get("studentAttendClassStatus") or x["studentAttendClassStatus"])
        x["reason"] = "" if s.get("reason") in (None, "null") else s["reason"]
        if x.get("vipStudentCourseId") and (was == 1) != (status == 1):
            count = num(s.get("kouFeiCount"), 1) if status == 1 else -x["kouFeiCount"]
            charge(c, x["vipStudentCourseId"], count)
            x["kouFeiCount"] = count if status == 1 else 0
    roll["isPush"] = req.int("isPush")
    return {"STATUS": True}


route("/callRoll/update")(correct_roll)
route("/callRoll/oneToN/updateVipClass")(correct_roll)


@route("/callRoll/classAttendRecord")
def history(req):
    """the rolls of a class period, a VIP class or a one-to-one course, newest first; a class's
    lesson of today not yet called comes first with isAttend 0"""
    c = customer_of(req)
    for key in ("classPeriodId", "vipClassId", "vipStudentCourseId"):
        if req.get(key) is not None:
            break
    wanted = req.int(key)
    lessons = {t["studentClassTimeTableId"]: t for t in c.get("timetable", []) if t.get(key) == wanted}
    rolls = [r for r in c.get("rolls", []) if r["studentClassTimeTableId"] in lessons or r.get(key) == wanted]
    rolls.sort(key=lambda r: r["classDate"])
    rows = []
    for n, r in enumerate(rolls):
        t = lessons.get(r["studentClassTimeTableId"]) or {}
        arrive, absent, leave = counts(r)
        row = {"classDate": r["classDate"], "isAttend": "3" if leave and key == "vipStudentCourseId" else "1",
               "arriveNum": arrive, "weidaoNum": absent, "currentNum": n + 1,
               "startTime": r.get("startTime", t.get("startTime", "")), "endTime": r.get("endTime", t.get("endTime", "")),
               "studentClassTimeTableId": r["studentClassTimeTableId"], "attendClassId": str(r["attendClassId"]),
               "teacherId": t.get("teacherId", r.get("teacherId", 0)), "attendClassCount": t.get("attendClassCount", "1")}
        if key == "classPeriodId":
            p = c["classPeriods"][str(wanted)]
            row.update(classPeriodId=wanted, classTypeId=p["classTypeId"], chargeType=p["chargeType"])
        elif key == "vipClassId":
            row["vipClassId"] = wanted
        else:
            course = c["vipCourses"][str(wanted)]
            st = c["students"][str(course["studentId"])]
            x = r["records"][0]
            row.update(vipStudentCourseId=wanted, attendclassrecordId=str(x["attendclassrecordId"]),
                       studentId=course["studentId"], studentName=st["studentName"], managerId=str(st["managerId"]),
                       personalProgress=course["personalProgress"], studentCourseNum=course["studentCourseNum"],
                       kouFeiCount=x["kouFeiCount"], schoolName=school_name(c), className=course["className"],
                       studentAskForLeaveId=x.get("studentAskForLeaveId", ""),
                       startTime=x.get("signingStartTime", ""), endTime=x.get("signingEndTime", ""))
        rows.append(row)
    today = datetime.date.today().isoformat()
    for tid, t in lessons.items():
        if t["courseType"] != "vip" and not roll_of(c, tid, today):
            rows.append({"classDate": today, "isAttend": "0", "arriveNum": 0, "weidaoNum": 0, "currentNum": len(rolls) + 1,
                         "startTime": t["startTime"], "endTime": t["endTime"], "studentClassTimeTableId": tid,
                         "attendClassId": "", "teacherId": t["teacherId"], "attendClassCount": t["attendClassCount"],
                         key: wanted})
    rows.reverse()
    size = max(req.int("pageSize", 20), 1)
    page = max(req.int("curPage", 1), 1)
    return {"content": rows[(page - 1) * size:page * size]}


def vip_lesson_roll(c, req, create):
    t = lesson(c, req.int("studentClassTimeTableId"))
    if not t or t["courseType"] != "vip":
        return None, None
    date = day(req, "signingDate")
    roll = roll_of(c, t["studentClassTimeTableId"], date)
    if not roll and create:
        roll = {"attendClassId": new_id(c), "studentClassTimeTableId": t["studentClassTimeTableId"], "classDate": date,
                "records": [{"attendclassrecordId": new_id(c), "studentId": req.int("studentId"), "attendClassStatus": 1,
                             "studentAttendClassStatus": 1, "reason": "", "kouFeiCount": 0}]}
        c["rolls"].append(roll)
    return t, roll


@route("/callRoll/signIn/phone")
def sign_in(req):
    c = customer_of(req)
    t, roll = vip_lesson_roll(c, req, False)
    if not t or roll and roll["records"][0].get("signingStartTime"):
        return {"STATUS": False}
    t, roll = vip_lesson_roll(c, req, True)
    x = roll["records"][0]
    x.update(signingStartTime=req.get("signingStartTime", ""), attendClassStatus=1, reason=req.get("reason", ""))
    if req.get("signingEndTime"):
        x.update(signingEndTime=req.get("signingEndTime"), kouFeiCount=num(req.get("kouFeiCount")))
        charge(c, t["vipStudentCourseId"], x["kouFeiCount"])
    return {"STATUS": True}


@route("/callRoll/signOut/phone")
def sign_out(req):
    c = customer_of(req)
    t, roll = vip_lesson_roll(c, req, False)
    x = roll["records"][0] if roll else {}
    if not x.get("signingStartTime") or x.get("signingEndTime") or not req.get("signingEndTime"):
        return {"STATUS": False}
    x.update(signingEndTime=req.get("signingEndTime"), kouFeiCount=num(req.get("kouFeiCount")),
             reason=req.get("reason", x["reason"]))
    charge(c, t["vipStudentCourseId"], x["kouFeiCount"])
    return {"STATUS": True}


@route("/callRoll/askForLeave/phone")
def ask_for_leave(req):
    c = customer_of(req)
    t, roll = vip_lesson_roll(c, req, False)
    if not t or roll and roll["records"][0].get("signingStartTime") or not req.get("askForLeaveReason"):
        return {"STATUS": False}
    t, roll = vip_lesson_roll(c, req, True)
    x = roll["records"][0]
    count = num(req.get("kouFeiCount")) if req.get("isKouFei") == "1" else 0
    x.update(attendClassStatus=3, studentAttendClassStatus=3, reason=req.get("askForLeaveReason"),
             studentAskForLeaveId=t.get("studentAskForLeaveId", str(x["attendclassrecordId"])), kouFeiCount=count)
    charge(c, t["vipStudentCourseId"], count)
    return {"STATUS": True}


@route("/mobileNotice/callVipStudentCourse")
def make_up_sign(req):
    """a one-to-one lesson signed afterwards: a roll of its own, charged to the course"""
    c = customer_of(req)
    vid = req.get("vipStudentCourseId")
    course = c.get("vipCourses", {}).get(vid)
    count = num(req.get("kouFeiCount"), -1)
    if not course or count < 0 or count > course["studentCourseNum"] - course["personalProgress"]:
        return {"STATUS": False}
    c["rolls"].append({"attendClassId": new_id(c), "studentClassTimeTableId": 0, "vipStudentCourseId": int(vid),
                       "classDate": day(req, "signingDate"), "teacherId": course["teacherId"],
                       "startTime": req.get("signingStartTime", ""), "endTime": req.get("signingEndTime", ""),
                       "records": [{"attendclassrecordId": new_id(c), "studentId": course["studentId"], "attendClassStatus": 1,
                                    "studentAttendClassStatus": 1, "reason": "", "kouFeiCount": count,
                                    "signingStartTime": req.get("signingStartTime", ""),
                                    "signingEndTime": req.get("signingEndTime", "")}]})
    charge(c, vid, count)
    return {"STATUS": True}


@route("/mobileNotice/getVipStudentCourseByTeacherId")
def vip_students(req):
    c = customer_of(req)
    by_student = {}
    for vid, co in one_to_one(c).items():
        if co["teacherId"] == req.int("teacherId"):
            by_student.setdefault(co["studentId"], []).append(course_row(co, vid))
    content = []
    for sid, courses in by_student.items():
        st = c["students"][str(sid)]
        content.append({"studentId": sid, "studentName": st["studentName"], "headImg": st["headImg"],
                        "gender": st["gender"], "managerId": st["managerId"], "courseList": courses})
    return {"content": content}


@route("/mobileNotice/getVipStudentCourse")
def search_vip_courses(req):
    c = customer_of(req)
    name = req.get("studentName") or ""
    content = []
    for vid, co in one_to_one(c).items():
        st = c["students"][str(co["studentId"])]
        if co["teacherId"] == req.int("teacherId") and name and name in st["studentName"]:
            row = course_row(co, vid)
            row.update(studentId=co["studentId"], studentName=st["studentName"], headImg=st["headImg"],
                       studentGender=st["gender"], managerId=st["managerId"])
            content.append(row)
    return {"code": "0", "description": "", "content": content}


@route("/callRoll/searchStudent")
def search_students(req):
    """students of the school whose name holds keyCode, outside the class period; they come as
    make-up attendance (studentAttendClassStatus 4), which the roll's upload carries"""
    c = customer_of(req)
    key = req.get("keyCode") or ""
    period = c.get("classPeriods", {}).get(req.get("classPeriodId") or "", {})
    found = []
    for sid, st in c.get("students", {}).items():
        if key and key in st["studentName"] and int(sid) not in period.get("students", []):
            leaves, absences = student_counts(c, int(sid))
            found.append({"studentId": int(sid), "studentName": st["studentName"], "gender": st["gender"],
                          "headImg": st["headImg"], "studentStatus": st["studentStatus"], "askNum": leaves,
                          "weidaoNum": absences, "studentAttendClassStatus": 4, "kouFeiCount": 0})
    return {"student": found}


@route("/classDianm/courseName")
def student_periods(req):
    """the class periods a student belongs to, which a lesson can be charged to"""
    c = customer_of(req)
    sid = req.int("studentId")
    return {"classPeriod": [{"classPeriodId": int(pid), "classPeriodName": p["classPeriodName"], "periodNum": p["periodNum"],
                             "periodStatus": p["periodStatus"], "schoolId": p["schoolId"],
                             "schoolShortName": p["schoolShortName"]}
                            for pid, p in c.get("classPeriods", {}).items() if sid in p["students"]]}
