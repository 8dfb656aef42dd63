#!/usr/bin/env python3
"""Stand-in for the label API that the app's ResourcesRest calls (the real server can't be had).

Serves every endpoint the app uses from data.json beside it; labels that the app creates or saves
are kept in memory while it runs. Each print appends a line to <out>/<printer>.txt.
Usage: python3 stubs/labelapi/server.py [--port 8080] [--out DIR]
"""
import argparse, json, os, secrets, tempfile
from collections import OrderedDict
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))


class Store:
    def __init__(self, out):
        with open(os.path.join(HERE, "data.json"), encoding="utf-8") as f:
            data = json.load(f)
        self.users = {u["username"]: u for u in data["users"]}
        self.fornecedores = data["fornecedores"]
        self.produtos = data["produtos"]
        self.localizacoes = data["localizacoes"]
        self.printers = data["printers"]
        self.labels = {e["codigo_barras"]: e for e in data["etiquetas"]}
        self.tokens = set()
        self.out = out


def label_line(label):
    nota, loja = label.get("nota") or {}, label.get("loja") or {}
    return ("codigo_barras=%s codigo_produto=%s quantidade=%s codigo_fornecedor=%s loja=%s nota=%s/%s "
            "local=%s/%s data_fifo=%s" % (
                label.get("codigo_barras", ""), label.get("codigo_produto", ""), label.get("quantidade", ""),
                label.get("codigo_fornecedor", ""), loja.get("codigo", ""), nota.get("numero", ""),
                nota.get("serie", ""), label.get("local", ""), label.get("codigo_endereco", ""),
                label.get("data_fifo", "")))


class Handler(BaseHTTPRequestHandler):
    store = None

    def answer(self, status, body):
        data = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def authorized(self):
        if self.headers.get("X-Auth-Token") in self.store.tokens:
            return True
        self.answer(401, {"message": "Sessão inválida: entre novamente"})
        return False

    def do_GET(self):
        url, s = urlparse(self.path), self.store
        if not self.authorized():
            return
        if url.path == "/fornecedores":
            self.answer(200, [{"nome": f["nome"], "codigo": f["codigo"]} for f in s.fornecedores])
        elif url.path == "/lojas":
            codigo = parse_qs(url.query).get("codigo_fornecedor", [""])[0]
            self.answer(200, [l for f in s.fornecedores if f["codigo"] == codigo for l in f["lojas"]])
        elif url.path == "/produtos":
            self.answer(200, s.produtos)
        elif url.path == "/localizacoes":
            self.answer(200, s.localizacoes)
        elif url.path == "/printers":
            self.answer(200, s.printers)
        else:
            self.answer(404, {"message": "Recurso não encontrado: " + url.path})

    def do_POST(self):
        url, s = urlparse(self.path), self.store
        try:
            body = json.loads(self.rfile.read(int(self.headers.get("Content-Length") or 0)) or b"{}")
        except ValueError:
            return self.answer(400, {"message": "JSON inválido"})
        if url.path == "/auth":
            user = s.users.get(body.get("username"))
            if user is None or user["password"] != body.get("password"):
                return self.answer(401, {"message": "Usuário ou senha inválidos"})
            token = secrets.token_hex(16)
            s.tokens.add(token)
            return self.answer(200, {"token": token, "name": user["name"], "username": user["username"],
                                     "email": user["email"]})
        if not self.authorized():
            return
        code = body.get("codigo_barras", "")
        stored = s.labels.get(code)
        if url.path == "/etiqueta/barcode":
            n = len(s.labels) + 1
            while "%012d" % n in s.labels:
                n += 1
            self.answer(200, {"barcode": "%012d" % n})
        elif url.path == "/etiqueta/print":
            printer = body.get("printer_name", "")
            if printer not in s.printers:
                return self.answer(400, {"message": "Impressora desconhecida: " + printer})
            with open(os.path.join(s.out, printer + ".txt"), "a", encoding="utf-8") as f:
                f.write(label_line(body) + "\n")
            self.answer(200, {"error": False, "message": "Etiqueta enviada para " + printer})
        elif url.path == "/etiqueta/create":
            if not code:
                return self.answer(400, {"message": "Etiqueta sem código de barras"})
            s.labels[code] = body
            self.answer(200, {"error": False, "message": "Etiqueta criada"})
        elif stored is None and url.path in ("/etiqueta", "/etiqueta/need/print", "/etiqueta/save"):
            self.answer(200, {"error": True, "message": "Etiqueta %s não encontrada" % code})
        elif url.path == "/etiqueta":
            self.answer(200, stored)
        elif url.path == "/etiqueta/need/print":
            self.answer(200, {"result": body.get("quantidade") != stored.get("quantidade")})
        elif url.path == "/etiqueta/save":
            self.save(stored, body)
        else:
            self.answer(404, {"message": "Recurso não encontrado: " + url.path})

    def save(self, stored, body):
        s = self.store
        address = "%s/%s" % (body.get("local", ""), body.get("codigo_endereco", ""))
        if address not in s.localizacoes:
            return self.answer(200, {"error": True, "message": "Endereço %s não cadastrado" % address})
        if body.get("quantidade", 0) > stored.get("quantidade", 0):
            estoques = OrderedDict()
            for label in s.labels.values():
                if label.get("codigo_produto") == stored.get("codigo_produto"):
                    local = "%s/%s" % (label.get("local", ""), label.get("codigo_endereco", ""))
                    estoques[local] = estoques.get(local, 0) + label.get("quantidade", 0)
            return self.answer(200, {"error": True, "message": "Quantidade maior que o estoque da etiqueta",
                                     "estoques": [{"local": k, "quantidade": v} for k, v in estoques.items()]})
        for key in ("local", "codigo_endereco", "quantidade", "data_fifo"):
            stored[key] = body.get(key)
        self.answer(200, {"error": False, "message": "Etiqueta atualizada"})


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=8080)
    parser.add_argument("--out", default=os.path.join(tempfile.gettempdir(), "labelapi-printers"))
    args = parser.parse_args()
    os.makedirs(args.out, exist_ok=True)
    Handler.store = Store(args.out)
    server = ThreadingHTTPServer(("localhost", args.port), Handler)
    print("listening on http://localhost:%d printers in %s" % (server.server_port, args.out), flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
