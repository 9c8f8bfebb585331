#!/usr/bin/env python3
"""Stand-in for the school backend (and the chat server's account check) that the app
reaches at http://s.campus-portal.example:80 and http://<customerId>.campus-portal.example:80.

Usage: python3 stubs/backend/server.py [--addr 127.0.0.1] [--port 80]

Core only: request parsing, the route table, JSON replies and the state. Each area lives in
its own area_*.py beside this file, registers its routes with @route("/mobile/..."), and
keeps its seed data in data/<area>.json, read here into STATE["<area>"].
POST /stub/reset reloads every seed file.
"""
import argparse
import copy
import email.parser
import email.policy
import importlib
import json
import os
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = os.path.join(HERE, "data")
DOMAIN = ".campus-portal.example"

ROUTES = {}      # path -> handler(req) returning a dict/list (sent as JSON) or bytes
STATE = {}       # area name -> live data, a fresh copy of data/<area>.json
LOCK = threading.RLock()  # one request at a time touches STATE


def route(path):
    def register(fn):
        ROUTES[path] = fn
        return fn
    return register


def reply(data=None, msg="成功", status=0):
    """The reply shape most /mobile calls share (the key is spelled requstStatusMsg)."""
    return {"requestStatus": status, "requstStatusMsg": msg, "data": data}


def refuse(msg, status=1):
    return {"requestStatus": status, "requstStatusMsg": msg}


def load_state():
    STATE.clear()
    for name in sorted(os.listdir(DATA)):
        if name.endswith(".json"):
            with open(os.path.join(DATA, name), encoding="utf-8") as f:
                STATE[name[:-5]] = json.load(f)


class Request:
    """What a handler gets: method, path, params (str, or a list when a name repeats),
    files (name -> {"filename", "content_type", "data"}), host, and customer (the
    customerId from the Host header <customerId>.campus-portal.example, else None)."""

    def __init__(self, method, path, params, files, host):
        self.method, self.path, self.params, self.files = method, path, params, files
        self.host = host
        self.customer = host[:-len(DOMAIN)] if host.endswith(DOMAIN) else None

    def get(self, name, default=None):
        value = self.params.get(name, default)
        return value[-1] if isinstance(value, list) else value

    def int(self, name, default=0):
        try:
            return int(self.get(name))
        except (TypeError, ValueError):
            return default


def add_params(params, pairs):
    for key, values in pairs.items():
        for v in values:
            add_param(params, key, v)


def add_param(params, key, value):
    if key in params:
        old = params[key]
        params[key] = (old if isinstance(old, list) else [old]) + [value]
    else:
        params[key] = value


def parse_multipart(ctype, body, params, files):
    msg = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(
        b"Content-Type: " + ctype.encode("latin-1") + b"\r\n\r\n" + body)
    for part in msg.iter_parts():
        name = part.get_param("name", header="content-disposition")
        filename = part.get_filename()
        data = part.get_payload(decode=True) or b""
        if filename is None:
            add_param(params, name, data.decode(part.get_content_charset() or "utf-8"))
        else:
            files[name] = {"filename": filename, "content_type": part.get_content_type(), "data": data}


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def do_GET(self):
        self.handle_call()

    def do_POST(self):
        self.handle_call()

    def handle_call(self):
        url = urlsplit(self.path)
        params, files = {}, {}
        add_params(params, parse_qs(url.query, keep_blank_values=True))
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        ctype = self.headers.get("Content-Type", "")
        if ctype.startswith("multipart/form-data"):
            parse_multipart(ctype, body, params, files)
        elif body:
            add_params(params, parse_qs(body.decode("utf-8"), keep_blank_values=True))
        host = (self.headers.get("Host") or "").split(":")[0].lower()
        fn = ROUTES.get(url.path)
        if fn is None:
            return self.send(404, refuse("no such call: " + url.path))
        with LOCK:
            result = fn(Request(self.command, url.path, params, files, host))
        self.send(200, result)

    def send(self, code, result):
        if isinstance(result, bytes):
            out, ctype = result, "application/octet-stream"
        else:
            out, ctype = json.dumps(result, ensure_ascii=False).encode("utf-8"), "application/json; charset=utf-8"
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(out)))
        self.end_headers()
        self.wfile.write(out)


@route("/stub/reset")
def reset(req):
    load_state()
    return {"code": 0}


def load_areas():
    sys.modules.setdefault("server", sys.modules[__name__])  # areas do "from server import ..."
    sys.path.insert(0, HERE)
    sys.dont_write_bytecode = True  # no __pycache__ in the checkout
    for name in sorted(os.listdir(HERE)):
        if name.startswith("area_") and name.endswith(".py"):
            importlib.import_module(name[:-3])


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--addr", default="127.0.0.1")
    ap.add_argument("--port", type=int, default=80)
    args = ap.parse_args()
    load_areas()
    load_state()
    server = ThreadingHTTPServer((args.addr, args.port), Handler)
    print("backend stand-in on %s:%d, %d routes" % (args.addr, args.port, len(ROUTES)), flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
